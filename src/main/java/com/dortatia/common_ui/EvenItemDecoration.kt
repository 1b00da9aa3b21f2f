/*
 * Spaces grid items evenly. The column cells share space*(column+1) of edge and gutter width
 * equally, and every row after the first gets a top gap.
 */
package com.dortatia.common_ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 均分间隔
 */
class EvenItemDecoration(private val space: Int, private val column: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        //item的position
        val childAdapterPosition = parent.getChildAdapterPosition(view)

        // 每列分摊的间隔 = space * (column + 1) / column
        val allSpace = space * (column + 1)
        val itemWidth = allSpace / column
        val i = childAdapterPosition % column
        val next = i + 1
        // Example: space 10 and column 2 give itemWidth 15; cell 0 gets left 10 and right 5, and
        // cell 1 gets left 5 and right 10, so edges and gutter are both 10.
        outRect.left = next * space - i * itemWidth
        outRect.right = next * itemWidth - next * space

        if (childAdapterPosition >= column) {
            outRect.top = space
        }
    }
}
