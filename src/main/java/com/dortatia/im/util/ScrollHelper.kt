package com.dortatia.im.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls the chat list: to scrollPosition (-1 = the last item), smoothly when scrollAnim, else straight to
 * scrollOffset px from the top. isFromAddItem waits for the next layout pass, so a just-added item is counted.
 */
class ScrollHelper {
    private var recyclerView: RecyclerView? = null

    fun attach(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    fun scrollToBottom() = sendScroll(ScrollParams(scrollAnim = false))

    fun sendScroll(params: ScrollParams) {
        val rv = recyclerView ?: return
        if (params.isFromAddItem) rv.post { scroll(rv, params) } else scroll(rv, params)
    }

    private fun scroll(rv: RecyclerView, params: ScrollParams) {
        val count = rv.adapter?.itemCount ?: 0
        if (count == 0) return
        val position = if (params.scrollPosition < 0) count - 1 else params.scrollPosition.coerceAtMost(count - 1)
        val manager = rv.layoutManager
        when {
            params.scrollAnim -> rv.smoothScrollToPosition(position)
            manager is LinearLayoutManager -> manager.scrollToPositionWithOffset(position, params.scrollOffset)
            else -> rv.scrollToPosition(position)
        }
    }
}
