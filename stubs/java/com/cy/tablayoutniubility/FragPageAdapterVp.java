// Stand-in for TabLayoutNiubility (not served here): the pages of a ViewPager and the scrolling tabs naming them.
package com.cy.tablayoutniubility;

import android.view.View;

import androidx.fragment.app.FragmentManager;

public abstract class FragPageAdapterVp<T> extends BaseFragPageAdapterVp<T, TabViewHolder> {
    public FragPageAdapterVp(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    TabViewHolder holder(View tab) {
        return new TabViewHolder(tab);
    }
}
