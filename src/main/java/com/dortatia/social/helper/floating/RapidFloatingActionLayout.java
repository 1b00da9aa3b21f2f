/*
 * Keeps one floating content view, added hidden; expand and collapse only switch its visibility,
 * and these methods are package-private so RapidFloatingActionHelper drives them.
 */
package com.dortatia.social.helper.floating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Holds the floating content, hidden until RapidFloatingActionHelper opens it.
 */
public class RapidFloatingActionLayout extends RelativeLayout {
    private View content;

    public RapidFloatingActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setContent(View content) {
        removeView(this.content);
        this.content = content;
        content.setVisibility(GONE);
        addView(content);
    }

    boolean isExpanded() {
        // Before setContent there is no content, so the layout reads as collapsed and expand does
        // nothing.
        return content != null && content.getVisibility() == VISIBLE;
    }

    void expand() {
        if (content != null) {
            content.setVisibility(VISIBLE);
        }
    }

    void collapse() {
        if (content != null) {
            content.setVisibility(GONE);
        }
    }
}
