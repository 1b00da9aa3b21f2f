package com.dortatia.common_ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 分隔线
 */
class GridItemDecoration(private val context: Context, private val space: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        //获取对应Item所在的列
        val params = view.layoutParams
        // The cast throws unless the RecyclerView uses a GridLayoutManager or a
        // StaggeredGridLayoutManager; even span indexes count as the edge column.
        val spanIndex = if (params is StaggeredGridLayoutManager.LayoutParams) params.spanIndex else (params as GridLayoutManager.LayoutParams).spanIndex
        val edge = spanIndex % 2 == 0

        //偶数列左边不留间距
        if (edge) {
            outRect.left = 0
        }else {
            outRect.left = space.toInt()
        }
        // Every item, including the last row, gets a bottom gap.
        outRect.bottom = space.toInt() //垂直方向间距
    }
}
