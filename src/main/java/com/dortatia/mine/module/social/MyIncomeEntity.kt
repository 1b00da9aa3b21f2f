/*
 * Read-only holder of String totals and a list of name-and-amount entries.
 */
package com.dortatia.mine.module.social

data class MyIncomeEntity(
    val totalIncomeAmount: String,
    val accountBanlance: String,
    val wbeanBanlance: String,
    val inComeMapList: List<InCome>

) {
    /**
     * Each entry's amount stays a String, like the totals.
     */
    data class InCome(
        val receiveName: String,
        val amount: String
    )
}
