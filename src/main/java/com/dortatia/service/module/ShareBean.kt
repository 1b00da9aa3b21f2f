/*
 * Holds the title, url and message text of a share as immutable values.
 */
package com.dortatia.service.module

data class ShareBean(
    val title: String,
    val url: String,
    val message: String
) {
}
