// Stand-in for TabLayoutNiubility (not served here): the view of one tab of a TabLayoutNoScroll.
package com.cy.tablayoutniubility;

import android.view.View;

public class TabNoScrollViewHolder {
    public final View itemView;

    public TabNoScrollViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public <V extends View> V getView(int id) {
        return itemView.findViewById(id);
    }
}
