/*
 * Holds one person's record as immutable strings, including phone, identity, type and crateTime.
 */
package com.dortatia.community.module

data class BlackEntity(
    val username: String,
    val personId: String,
    val id: String,
    val phone: String,
    val gender: String,
    val identity: String,
    val type: String,
    val crateTime: String
)
