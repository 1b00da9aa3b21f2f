// Stand-in for angcyo DslTabLayout (not served here): a row of tab views (its children); tapping one selects it,
// and the first tab is selected when the layout is configured. Only configTabLayoutConfig / onSelectIndexChange.
package com.angcyo.tablayout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class DslTabLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val config = DslTabLayoutConfig()
    private var current = -1

    fun configTabLayoutConfig(block: DslTabLayoutConfig.() -> Unit) {
        config.block()
        for (i in 0 until childCount) getChildAt(i).setOnClickListener { select(i, true) }
        if (childCount > 0) select(0, false)
    }

    private fun select(index: Int, fromUser: Boolean) {
        val from = current
        current = index
        for (i in 0 until childCount) getChildAt(i).isSelected = i == index
        config.onSelectIndexChange(from, listOf(index), fromUser)
    }

    class DslTabLayoutConfig {
        var onSelectIndexChange: (fromIndex: Int, selectIndexList: List<Int>, fromUser: Boolean) -> Unit = { _, _, _ -> }
    }
}
