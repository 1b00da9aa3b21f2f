/*
 * Lays out every adapter item in one row from the left edge, each item starting 70% of the
 * previous item's width further along, so that neighbours overlap. onLayoutChildren scraps all
 * attached views and adds every item again on each pass, so no item is skipped for lying off
 * screen. All items share top 0.
 */
package com.dortatia.social.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LayoutManager that allows RecyclerView items to overlap according to a scale factor.
 */
public class OverlapManager extends LinearLayoutManager {

    public OverlapManager(Context context) {
        super(context);
    }

    public OverlapManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public OverlapManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Lets the RecyclerView size itself from the laid-out children when its dimensions are
        // wrap_content.
        return true;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Everything is detached first so that the loop can add each position exactly once per
        // layout pass.
        detachAndScrapAttachedViews(recycler);
        int width = 0;
        //其实就是复写为可以层叠的；
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            // Later items are added later, so each one draws on top of the item it overlaps.
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int mWidth = getDecoratedMeasuredWidth(child);

            //填充，重叠的开始的x轴，其余各个都在这个基础上叠加；
            layoutDecorated(child, width, 0, width + mWidth, getDecoratedMeasuredHeight(child));
            // Example: three 100px children start at x 0, 70 and 140, each covering 30px of the
            // one before; the int cast drops fractions, so a 45px child advances 31.
            width = (int) (width + mWidth * 0.7);
        }
    }
}
