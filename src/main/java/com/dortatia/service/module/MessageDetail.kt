/*
 * Holds a message's content, id, time, title and two integer codes, type and kind.
 */
package com.dortatia.service.module

data class MessageDetail(
        val content: String,
        val id: String,
        val time: String,
        val title: String,
        val type: Int,
        val kind: Int
) {
}
