package com.dortatia.community.module

/**
 * The community a scanned family invite joined.
 */
data class FamilyInviteResult(
    val areaId: String,
    val areaName: String
)
