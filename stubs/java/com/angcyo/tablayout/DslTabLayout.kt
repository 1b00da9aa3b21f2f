// Stand-in for DslTabLayout 1.x (com.github.angcyo.DslTablayout, not served here): a horizontal row whose children are
// the tabs; a click selects one, and the first layout selects the first tab (not from the user), as the library does.
package com.angcyo.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

open class DslTabLayoutConfig {
    var onSelectIndexChange: (fromIndex: Int, selectIndexList: List<Int>, fromUser: Boolean) -> Unit = { _, _, _ -> }
}

class DslTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val config = DslTabLayoutConfig()
    var currentItemIndex = -1
        private set

    fun configTabLayoutConfig(block: DslTabLayoutConfig.() -> Unit) {
        config.block()
    }

    fun setCurrentItem(index: Int, fromUser: Boolean = false) {
        if (index !in 0 until childCount) return
        val from = currentItemIndex
        currentItemIndex = index
        for (i in 0 until childCount) getChildAt(i).isSelected = i == index
        config.onSelectIndexChange(from, listOf(index), fromUser)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { setCurrentItem(indexOfChild(it), true) }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (currentItemIndex < 0 && childCount > 0) post { if (currentItemIndex < 0) setCurrentItem(0) }
    }
}
