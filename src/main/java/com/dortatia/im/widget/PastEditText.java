/*
 * An EditText for XML layouts whose context-menu override passes every menu id unchanged to the
 * base class, so paste and the other menu actions behave as in a plain EditText.
 */
package com.dortatia.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class PastEditText extends EditText {
    public PastEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PastEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        return super.onTextContextMenuItem(id);
    }
}
