/*
 * Holds a shorter summary of one repair record; every field is required and non-null.
 */
package com.dortatia.community.module

data class RepairOrder(
    val address: String,
    val evaluation: Int,
    val repDescribe: String,
    val repId: String,
    val repTime: String,
    val status: String,
    val userName: String
)
