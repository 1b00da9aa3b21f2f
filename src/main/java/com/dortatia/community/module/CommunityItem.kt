/*
 * Pairs an Int resId with a title string, both fixed at construction.
 */
package com.dortatia.community.module

data class CommunityItem(
    val resId: Int,
    val title: String
)
