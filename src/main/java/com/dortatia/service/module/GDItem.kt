/*
 * Holds a detail name, an info text and an everbrightproid string, all non-null.
 */
package com.dortatia.service.module

data class GDItem(
        val detailname: String,
        val info: String,
        val everbrightproid:String
)
