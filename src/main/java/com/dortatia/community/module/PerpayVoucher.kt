/*
 * Holds a prepayment voucher; only isCheck is mutable after construction.
 */
package com.dortatia.community.module

data class PerpayVoucher(
    val arrearageIds: ArrayList<String>,
    val arrearsItemVos: List<ArrearsItemVo>,
    val prePayEndDate: String,
    val prePayStartDate: String,
    val proofCode: String,
    val proofId: String,
    var isCheck: Boolean,
    val totalAmount: Double) {
    /**
     * Line item; its amount is a String, unlike the Double totalAmount.
     */
    data class ArrearsItemVo(
        val itemId: String,
        val itemName: String,
        val realityAmount: String
    )
}
