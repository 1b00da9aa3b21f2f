/*
 * One payment option: its name, balance as text and an integer flag.
 */
package com.dortatia.mine.module.social

data class PayTypeEntity(
    val balance : String,
    val payName : String,
    val paymentFlag : Int
)
