/*
 * Pairs a path string with a type string; each circle post holds a list of these.
 */
package com.dortatia.social.entity

data class Path(
    val path: String,
    val type: String
)
