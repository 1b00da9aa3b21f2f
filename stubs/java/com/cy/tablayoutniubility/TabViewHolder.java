// Stand-in for TabLayoutNiubility (not served here): the view of one tab of a TabLayoutScroll.
package com.cy.tablayoutniubility;

import android.view.View;

public class TabViewHolder {
    public final View itemView;

    public TabViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }
}
