/*
 * Immutable pairing of an integer postType with a file path string.
 */
package com.dortatia.social.entity

data class VideoImagePathEntity (
    val postType:Int, val path:String
)
