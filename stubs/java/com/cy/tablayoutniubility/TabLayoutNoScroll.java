// Stand-in for TabLayoutNiubility (not served here): a row of tabs sharing the width equally.
package com.cy.tablayoutniubility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TabLayoutNoScroll extends LinearLayout {
    public TabLayoutNoScroll(Context context) {
        this(context, null);
    }

    public TabLayoutNoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
