/*
 * Holds one payment bill, with its amount and time kept as strings.
 */
package com.dortatia.mine.module

data class PayRecord(
    val billId: String,
    val customName: String,
    val payTime: String,
    val resourceLocation: String,
    val totalMoney: String,
    val printFlag: Int
)
