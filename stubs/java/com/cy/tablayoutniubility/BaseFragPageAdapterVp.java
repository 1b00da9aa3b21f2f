// Stand-in for TabLayoutNiubility (not served here): a fragment page adapter that also makes and binds the tab of
// each page (H: the tab holder type of the row); a tab tap selects its page.
package com.cy.tablayoutniubility;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragPageAdapterVp<T, H> extends FragmentStatePagerAdapter {
    ViewPager viewPager;
    private final List<T> list = new ArrayList<>();

    public BaseFragPageAdapterVp(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public abstract int getTabLayoutID(int position, T bean);

    public abstract Fragment createFragment(T bean, int position);

    public abstract void bindDataToTab(H holder, int position, T bean, boolean isSelected);

    public void onTabClick(H holder, int position, T bean) {
        if (viewPager != null) viewPager.setCurrentItem(position);
    }

    abstract H holder(View tab);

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

    View createTab(ViewGroup parent, int position, T bean) {
        return LayoutInflater.from(parent.getContext()).inflate(getTabLayoutID(position, bean), parent, false);
    }

    void bindTab(View tab, int position, T bean, boolean selected) {
        bindDataToTab(holder(tab), position, bean, selected);
    }

    void clickTab(View tab, int position, T bean) {
        onTabClick(holder(tab), position, bean);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
