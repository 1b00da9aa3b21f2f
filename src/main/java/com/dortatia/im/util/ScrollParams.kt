/*
 * Holds one scroll request; scrollPosition alone stays mutable and defaults to -1.
 */
package com.dortatia.im.util

data class ScrollParams(
    var scrollPosition: Int = -1,
    val scrollType: Int = 0,
    val scrollAnim: Boolean = true,
    val scrollOffset: Int = 0,
    val isFromAddItem: Boolean = false
)
