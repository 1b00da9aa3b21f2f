package com.dortatia.community.module

/**
 * 缴费记录实体类
 */
data class PaymentRecordEntity(
        /**
         * 发票id
         */
        val invoiceId: String,
        /**
         * 输入开发票的标记
         */
        val invoiceNum: String,
        /**
         * 缴费项目集合实体
         */
        val payItems: List<PayItem>,
        /**
         * 交易流水号
         */
        val paymentName: String,
        /**
         * 支付时间
         */
        val paymentTime: String,
        /**
         * 金额
         */
        val totalAmount: String,
        /**
         * 缴费账单url
         */
        val billUrl: String
) {
    /**
     * 缴费项目实体
     */
    data class PayItem(
        /**
         * 缴费金额
         */
        val amount: String,
        /**
         * 缴费费项
         */
        val chargeItem: String,
        /**
         * 结束时间
         */
        val endTime: String,
        /**
         * 开始时间
         */
        val startTime: String
    )
}
