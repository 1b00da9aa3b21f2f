// Stand-in for TabLayoutNiubility (not served here): the pages of a ViewPager and the equal-width tabs naming them.
package com.cy.tablayoutniubility;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public abstract class FragPageAdapterVpNoScroll<T> extends BaseFragPageAdapterVp {
    private final List<T> list = new ArrayList<>();

    public FragPageAdapterVpNoScroll(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public abstract int getTabLayoutID(int position, T bean);

    public abstract Fragment createFragment(T bean, int position);

    public abstract void bindDataToTab(TabNoScrollViewHolder holder, int position, T bean, boolean isSelected);

    public void onTabClick(TabNoScrollViewHolder holder, int position, T bean) {
        if (viewPager != null) viewPager.setCurrentItem(position);
    }

    public void add(List<T> beans) {
        list.addAll(beans);
        notifyDataSetChanged();
    }

    public void refresh(List<T> beans) {
        list.clear();
        list.addAll(beans);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(list.get(position), position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    int tabLayoutId(int position, Object bean) {
        return getTabLayoutID(position, (T) bean);
    }

    @SuppressWarnings("unchecked")
    @Override
    void bindTab(View tab, int position, Object bean, boolean selected) {
        bindDataToTab(new TabNoScrollViewHolder(tab), position, (T) bean, selected);
    }

    @SuppressWarnings("unchecked")
    @Override
    void clickTab(View tab, int position, Object bean) {
        onTabClick(new TabNoScrollViewHolder(tab), position, (T) bean);
    }
}
