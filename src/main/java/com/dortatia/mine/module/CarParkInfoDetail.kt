/*
 * Groups four read-only string fields; equality and hashing compare all four.
 */
package com.dortatia.mine.module

data class CarParkInfoDetail(
    val carId: String,
    val mobile: String,
    val name: String,
    val num: String
)
