/*
 * Wraps a single balanceNum string in a one-field data class.
 */
package com.dortatia.social.entity

data class GiveGiftEntity(
    val balanceNum: String
)
