// Stand-in for TabLayoutNiubility (not served here): the tabs of a TabLayoutNoScroll.
package com.cy.tablayoutniubility;

import androidx.viewpager.widget.ViewPager;

public class TabNoScrollAdapter<T> extends TabAdapter<T> {
    TabNoScrollAdapter(TabLayoutNoScroll row, ViewPager viewPager, BaseFragPageAdapterVp pageAdapter) {
        super(row, viewPager, pageAdapter, true);
    }
}
