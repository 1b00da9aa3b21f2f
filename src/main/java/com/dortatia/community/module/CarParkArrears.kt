/*
 * Ties an arrears list of untyped Any elements to one carParkId.
 */
package com.dortatia.community.module

data class CarParkArrears(
    val arrears: List<Any>,
    val carParkId: String
)
