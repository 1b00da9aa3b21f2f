/*
 * Immutable value holding one non-null video URL string.
 */
package com.dortatia.common

data class VideoPathEntity(
    val videoUrl: String
)
