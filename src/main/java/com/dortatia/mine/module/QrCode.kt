/*
 * Pairs an id with a download link, both stored as plain strings.
 */
package com.dortatia.mine.module

data class QrCode(
    val downLink: String,
    val id: String
)
