/*
 * Seven read-only fields plus a writable isCheck; changing isCheck changes equality and hash code.
 */
package com.dortatia.mine.module

data class HouseBean(
    val area: String,
    val houseNum: String,
    val id: String,
    val location: String,
    val name: String,
    val appBindFlag: Int,
    var isCheck: Boolean,
    val houseId: String
)
