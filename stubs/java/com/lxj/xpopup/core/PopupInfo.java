// Stand-in for XPopup 2.x (not served here): the options XPopup.Builder hands to a popup.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public boolean dismissOnTouchOutside = true;
    public boolean autoOpenSoftInput = false;
    public boolean hasShadowBg = true;
    public View atView;
}
