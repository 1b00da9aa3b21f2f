/*
 * Carries a visitor's QR code string together with the visit's time window, matter, area name and
 * car field.
 */
package com.dortatia.community.module

data class VisitorsQrEntity(
    val qrCode: String,
    val visitEndTime: String,
    val visitMatter: String,
    val visitStartTime: String,
    val areaName: String,
    val car: String)
