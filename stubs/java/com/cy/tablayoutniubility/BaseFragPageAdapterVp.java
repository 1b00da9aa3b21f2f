// Stand-in for TabLayoutNiubility (not served here): a fragment page adapter that also makes and binds the tab of
// each page; a tab tap selects its page.
package com.cy.tablayoutniubility;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

public abstract class BaseFragPageAdapterVp extends FragmentStatePagerAdapter {
    ViewPager viewPager;

    public BaseFragPageAdapterVp(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    abstract int tabLayoutId(int position, Object bean);

    abstract void bindTab(View tab, int position, Object bean, boolean selected);

    abstract void clickTab(View tab, int position, Object bean);

    View createTab(ViewGroup parent, int position, Object bean) {
        return LayoutInflater.from(parent.getContext()).inflate(tabLayoutId(position, bean), parent, false);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
