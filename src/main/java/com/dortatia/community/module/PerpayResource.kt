/*
 * Holds one resource's fields; only isCkeck is mutable, and data-class equality includes it, so
 * toggling it makes otherwise identical resources unequal.
 */
package com.dortatia.community.module

data class PerpayResource(
    val reType: Int,
    val num: String,
    val realName: String,
    val location: String,
    val id: String,
    var isCkeck: Boolean
)
