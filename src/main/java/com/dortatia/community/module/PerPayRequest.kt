/*
 * Groups six request values in one data class; only totalNum can be reassigned after construction,
 * so copies may differ from the original in that field alone.
 */
package com.dortatia.community.module

data class PerPayRequest(
    val resourceId: String,
    val reType: Int,
    val cycle: Int,
    val costTypeId: String,
    var totalNum: String,
    val chargeSet: Int
)
