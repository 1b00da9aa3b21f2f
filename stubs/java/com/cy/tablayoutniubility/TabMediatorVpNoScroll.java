// Stand-in for TabLayoutNiubility (not served here): joins a TabLayoutNoScroll, a ViewPager and a page adapter.
package com.cy.tablayoutniubility;

import androidx.viewpager.widget.ViewPager;

public class TabMediatorVpNoScroll<T> {
    private final TabLayoutNoScroll tabLayout;
    private final ViewPager viewPager;

    public TabMediatorVpNoScroll(TabLayoutNoScroll tabLayout, ViewPager viewPager) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public TabNoScrollAdapter<T> setAdapter(FragPageAdapterVpNoScroll<T> adapter) {
        return new TabNoScrollAdapter<>(tabLayout, viewPager, adapter);
    }
}
