package com.dortatia.message.entity

/**
 * Unread message counts per list type of the message centre.
 */
data class MessageUnreadEntity(
    val propertyNum: Int,
    val helpNum: Int,
    val circleNum: Int,
    val walletNum: Int,
    val systemNum: Int
)
