/*
 * Lays out children vertically and keeps a 2 dp spacing value, a total count and a position cursor
 * set from outside. The layout registers itself as its own hierarchy-change listener and puts each
 * removed child into a WeakRefPool. That pool holds five views by default, and add returns false
 * once it is full, so later removals are not pooled.
 */
package com.dortatia.social.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dortatia.common.tools.DensityUtils;

public class VerticalCommentLayout extends LinearLayout implements ViewGroup.OnHierarchyChangeListener{

    private int spacing;
    private int totalCount=0; //原始评论总条数
    private int position;  //评论条目游标

    // Pool of removed child views, populated in onChildViewRemoved
    private WeakRefPool<View> viewPool;

    private OnCommentItemClickListener itemClickListener;
    public void setOnCommentItemClickListener(OnCommentItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public interface OnCommentItemClickListener{

    }

    public VerticalCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalCommentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // Converted from dp to pixels once, so it matches the screen density at init time.
        spacing = (int) DensityUtils.dp2px(getContext(),2);
        viewPool = new WeakRefPool<>();
        // Another call to setOnHierarchyChangeListener would replace this one and stop removed
        // views from being pooled.
        setOnHierarchyChangeListener(this);
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {

    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // Only a weak reference is kept, so a pooled view can still be garbage-collected.
        viewPool.add(child);
    }
}
