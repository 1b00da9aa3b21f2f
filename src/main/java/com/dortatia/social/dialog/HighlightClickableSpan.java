/*
 * Draws a clickable span as text in a fixed colour with no underline, with a grey background while
 * its highlighted flag is set and a transparent one otherwise.
 */
package com.dortatia.social.dialog;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public abstract class HighlightClickableSpan extends ClickableSpan implements View.OnClickListener{

    private boolean highlighted;

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public HighlightClickableSpan() {
        super();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The parent sets the link colour and underline first; the lines below override both.
        super.updateDrawState(ds);
        if (highlighted) {
            ds.bgColor =  Color.parseColor("#B5B5B5");
        } else {
            ds.bgColor = Color.TRANSPARENT;
        }
        ds.setColor(Color.parseColor("#697A9F"));
        ds.setUnderlineText(false);
    }
}
