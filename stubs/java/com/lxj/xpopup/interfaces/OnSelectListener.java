// Stand-in for XPopup 2.x (not served here): the list-item callback.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
