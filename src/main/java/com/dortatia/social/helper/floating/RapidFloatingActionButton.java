/*
 * A round 发布 button with white text that turns a darker blue while pressed; it sets no click
 * handling itself, RapidFloatingActionHelper.build attaches the tap that toggles the content.
 */
package com.dortatia.social.helper.floating;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The floating button; RapidFloatingActionHelper opens and closes its content when it is tapped.
 */
public class RapidFloatingActionButton extends TextView {

    public RapidFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("发布");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, round(0xFF1C5DB8));
        // The empty state set matches every state, so it goes after the pressed entry or the
        // pressed colour would never show.
        background.addState(new int[0], round(0xFF2F80ED));
        setBackground(background);
    }

    private static GradientDrawable round(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(100f);
        return drawable;
    }
}
