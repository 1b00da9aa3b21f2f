/*
 * Holds one menu entry's label, icon and colours; each setter returns the same item so an entry is
 * built in one chain, and RapidFloatingActionContentLabelList reads these package-private fields
 * directly when it builds a row.
 */
package com.dortatia.social.helper.floating;

import android.graphics.drawable.Drawable;

/**
 * One entry of the floating menu: a label beside a round icon. The wrapper carries the caller's own
 * value.
 */
public class RFACLabelItem<T> {
    String label;
    int resId;
    /**
     * Used in place of resId when set; with neither, the icon shows only its coloured circle.
     */
    Drawable drawable;
    /**
     * These colours are used as ARGB values, not colour resource ids.
     */
    int iconNormalColor;
    int iconPressedColor;
    int labelColor;
    int shadowColor;
    /**
     * The row never reads this; it comes back to the listener with the item on a tap.
     */
    T wrapper;

    public RFACLabelItem<T> setLabel(String label) {
        this.label = label;
        return this;
    }

    public RFACLabelItem<T> setResId(int resId) {
        this.resId = resId;
        return this;
    }

    public RFACLabelItem<T> setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public RFACLabelItem<T> setIconNormalColor(int iconNormalColor) {
        this.iconNormalColor = iconNormalColor;
        return this;
    }

    public RFACLabelItem<T> setIconPressedColor(int iconPressedColor) {
        this.iconPressedColor = iconPressedColor;
        return this;
    }

    public RFACLabelItem<T> setLabelColor(int labelColor) {
        this.labelColor = labelColor;
        return this;
    }

    public RFACLabelItem<T> setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    public RFACLabelItem<T> setWrapper(T wrapper) {
        this.wrapper = wrapper;
        return this;
    }
}
