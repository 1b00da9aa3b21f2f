/*
 * Describes a circle entry; only joinFlag is var, so it alone can change.
 */
package com.dortatia.social.entity

data class FindCircleEntity(
    val memberCount: String,
    val headUrl: String,
    val postCount: String,
    var joinFlag: Int,
    val id: String,
    val title: String,
)
