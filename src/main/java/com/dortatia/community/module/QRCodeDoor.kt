/*
 * Holds one QR code record; dates and validTime stay strings.
 */
package com.dortatia.community.module

data class QRCodeDoor(
    val createDate: String,
    val qrCodeId: String,
    val useNumber: Int,
    val userId: String,
    val validTime: String
)
