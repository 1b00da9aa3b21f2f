/*
 * Holds a prepayment arrears summary with its itemized amounts.
 */
package com.dortatia.community.module

data class PrepayArrears(
    val arrearsItemVos: List<ArrearageResourceVo>,
    val prePayEndDate: String,
    val prePayStartDate: String,
    val totalAmount: String
) {
    /**
     * Unlike PerpayVoucher items, carries no item id.
     */
    data class ArrearageResourceVo(
        val itemName: String,
        val realityAmount: String
    )
}
