// Stand-in for TabLayoutNiubility (not served here): the tabs of a tab row, kept in step with the ViewPager.
package com.cy.tablayoutniubility;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabAdapter<T> {
    private final List<T> list = new ArrayList<>();
    private final ViewGroup row;
    private final ViewPager viewPager;
    private final BaseFragPageAdapterVp pageAdapter;
    private final boolean equalWidth;
    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            bindAll();
        }
    };

    TabAdapter(ViewGroup row, ViewPager viewPager, BaseFragPageAdapterVp pageAdapter, boolean equalWidth) {
        this.row = row;
        this.viewPager = viewPager;
        this.pageAdapter = pageAdapter;
        this.equalWidth = equalWidth;
        pageAdapter.viewPager = viewPager;
        viewPager.setAdapter(pageAdapter);
        viewPager.addOnPageChangeListener(pageListener);
    }

    public void add(List<T> beans) {
        for (T bean : beans) {
            final int position = list.size();
            list.add(bean);
            View tab = pageAdapter.createTab(row, position, bean);
            tab.setOnClickListener(v -> pageAdapter.clickTab(v, position, list.get(position)));
            row.addView(tab, equalWidth ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f) : tab.getLayoutParams());
        }
        bindAll();
    }

    public void set(int position, T bean) {
        list.set(position, bean);
        bindAll();
    }

    public void clear() {
        list.clear();
        row.removeAllViews();
        viewPager.removeOnPageChangeListener(pageListener);
    }

    private void bindAll() {
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < list.size() && i < row.getChildCount(); i++) {
            pageAdapter.bindTab(row.getChildAt(i), i, list.get(i), i == current);
        }
        View selected = row.getChildAt(current);
        if (selected != null && row.getParent() instanceof HorizontalScrollView) {
            ((HorizontalScrollView) row.getParent()).smoothScrollTo(selected.getLeft() - (((View) row.getParent()).getWidth() - selected.getWidth()) / 2, 0);
        }
    }
}
