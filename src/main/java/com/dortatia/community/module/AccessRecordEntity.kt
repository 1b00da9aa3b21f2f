/*
 * Immutable value holder for one access event: the device, the time, the number and the person
 * involved.
 */
package com.dortatia.community.module

data class AccessRecordEntity(
    val deviceAddress: String,
    val deviceName: String,
    val eventTime: String,
    val number: String,
    val personPhone: String,
    val personType: String,
    val personName: String
)
