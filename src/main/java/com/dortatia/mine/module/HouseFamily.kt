/*
 * Read-only value of seven strings and an Int gender; equality compares every field.
 */
package com.dortatia.mine.module

data class HouseFamily(
    val id: String,
    val identityNum: String,
    val location: String,
    val mobile: String,
    val name: String,
    val personType: String,
    val gender: Int,
    val personId: String
)
