// Stand-in for Matisse 0.5.x (not served here): told when the "original image" box is toggled.
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
