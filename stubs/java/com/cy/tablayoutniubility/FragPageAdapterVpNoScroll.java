// Stand-in for TabLayoutNiubility (not served here): the pages of a ViewPager and the equal-width tabs naming them.
package com.cy.tablayoutniubility;

import android.view.View;

import androidx.fragment.app.FragmentManager;

public abstract class FragPageAdapterVpNoScroll<T> extends BaseFragPageAdapterVp<T, TabNoScrollViewHolder> {
    public FragPageAdapterVpNoScroll(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    TabNoScrollViewHolder holder(View tab) {
        return new TabNoScrollViewHolder(tab);
    }
}
