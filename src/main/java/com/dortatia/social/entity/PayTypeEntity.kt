/*
 * Holds a payment option's name, its balance as text, and an integer payment flag.
 */
package com.dortatia.social.entity

data class PayTypeEntity(
    val balance: String,
    val payName: String,
    val paymentFlag: Int
)
