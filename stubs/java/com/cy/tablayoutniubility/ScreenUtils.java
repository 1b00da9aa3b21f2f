// Stand-in for TabLayoutNiubility (not served here): screen measures.
package com.cy.tablayoutniubility;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
