// Stand-in for XPopup 2.x (not served here): a popup placed just below the Builder's atView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeWindow(Window window) {
        super.placeWindow(window);
        if (popupInfo.atView == null) return;
        int[] loc = new int[2];
        popupInfo.atView.getLocationOnScreen(loc);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.x = loc[0];
        lp.y = loc[1] + popupInfo.atView.getHeight();
        window.setAttributes(lp);
    }
}
