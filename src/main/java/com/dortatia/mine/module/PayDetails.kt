/*
 * Holds one bill's payment details; chargeItems is a MutableList, so entries can be added or
 * removed in place.
 */
package com.dortatia.mine.module

/**
 * @ClassName PayDetails
 */
data class PayDetails(val billId: String,
                      val chargeItems: MutableList<ChargeItem>,
                      val customName: String,
                      val otherInvoiceNum: String,
                      val payTime: String,
                      val resourceLocation: String) {
    /**
     * Amount and both times stay plain strings here.
     */
    data class ChargeItem(val amount: String, val chargeItem: String, val startTime: String, val endTime: String)
}
