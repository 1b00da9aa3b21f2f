/*
 * Pairs a car park id and number with an isCheck flag that can change after construction.
 */
package com.dortatia.community.module

data class CarPark(
    val carParkId: String,
    val carParkNum: String,
    var isCheck: Boolean
)
