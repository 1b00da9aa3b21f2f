/*
 * Holds the payment parameters that Gson parses from goPay's JSON before they are handed to
 * requestPay.
 */
package com.dortatia.service

data class Pay(
    val appid: String,
    val noncestr: String,
    val partnerid: String,
    val payType: Int,
    val prepayid: String,
    val sign: String,
    val timestamp: String,
    val aliStr: String,
    val path: String,
    val primeId: String
)
