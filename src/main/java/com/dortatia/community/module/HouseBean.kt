/*
 * Holds one house record; only isCheck can change after construction.
 */
package com.dortatia.community.module

/**
 * Generated equals and hashCode include isCheck, so changing it changes how instances compare.
 */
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
