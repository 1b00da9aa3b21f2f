// Stand-in for TabLayoutNiubility (not served here): joins a TabLayoutScroll, a ViewPager and a page adapter.
package com.cy.tablayoutniubility;

import androidx.viewpager.widget.ViewPager;

public class TabMediatorVp<T> {
    private final TabLayoutScroll tabLayout;
    private final ViewPager viewPager;

    public TabMediatorVp(TabLayoutScroll tabLayout, ViewPager viewPager) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public TabAdapter<T> setAdapter(BaseFragPageAdapterVp adapter) {
        return new TabAdapter<>(tabLayout.strip, viewPager, adapter, false);
    }
}
