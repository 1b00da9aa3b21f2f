/*
 * Immutable value holding a single non-null file URL string.
 */
package com.dortatia.common

data class FileUrlBean(
    val url: String
)
