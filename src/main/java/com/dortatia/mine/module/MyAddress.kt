/*
 * Six read-only fields, including an Int defaultFlag, compared by value as a data class.
 */
package com.dortatia.mine.module

data class MyAddress(
    val adId: String,
    val address: String,
    val addressDetail: String,
    val defaultFlag: Int,
    val name: String,
    val tel: String
)
