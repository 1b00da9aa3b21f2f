/*
 * Builds a title bar in code: two clickable side groups and a centred title, all created in the
 * constructor and held in final fields. The left group starts with a black-tinted back arrow and a
 * hidden text, and the right group with a hidden text and a hidden image. setTexts and setImageRes
 * make those visible. Taps on either group pass through click, which calls the listener if one is
 * set. Without a listener, a left tap finishes the host activity and a right tap does nothing.
 */
package com.dortatia.common_ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Title bar: back arrow (and optional text) on the left, the title in the middle, text or an image on the
 * right. Taps on either side go to the OnTopBarClickListener with the side; without one the left side
 * closes the activity.
 */
public class TopBar extends RelativeLayout {

    public enum Pos { LEFT, RIGHT }

    public interface OnTopBarClickListener {
        void onTopBarClick(View view, Pos pos);
    }

    private final LinearLayout left;
    private final ImageView leftImage;
    private final TextView leftText;
    private final TextView titleView;
    private final LinearLayout right;
    private final ImageView rightImage;
    private final TextView rightText;
    private OnTopBarClickListener listener;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(12);
        // A background set from XML attributes is kept. Only a bar with no background gets white.
        if (getBackground() == null) setBackgroundColor(Color.WHITE);
        setMinimumHeight(dp(48));

        // Children are added in the order left, title, right. The right group is drawn last, so it
        // covers the title where they overlap.
        left = side(ALIGN_PARENT_START, pad);
        leftImage = new ImageView(context);
        leftImage.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        leftImage.setColorFilter(Color.BLACK);
        left.addView(leftImage);
        leftText = text(15);
        leftText.setVisibility(GONE);
        left.addView(leftText);

        titleView = text(17);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(titleView, lp);

        right = side(ALIGN_PARENT_END, pad);
        rightText = text(15);
        rightText.setVisibility(GONE);
        right.addView(rightText);
        rightImage = new ImageView(context);
        rightImage.setVisibility(GONE);
        right.addView(rightImage);

        // The listeners sit on the groups, not on the inner views, so the whole padded area takes
        // the tap. The view passed on is the group.
        left.setOnClickListener(v -> click(v, Pos.LEFT));
        right.setOnClickListener(v -> click(v, Pos.RIGHT));
    }

    /**
     * Adds a vertically centred horizontal group, pinned to the given parent edge, with equal side
     * padding and the bar's 48 dp minimum height.
     */
    private LinearLayout side(int rule, int pad) {
        LinearLayout l = new LinearLayout(getContext());
        l.setGravity(Gravity.CENTER_VERTICAL);
        l.setPadding(pad, 0, pad, 0);
        l.setMinimumHeight(dp(48));
        // Not MATCH_PARENT: in a wrap_content RelativeLayout that would make the bar take the whole screen.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(rule);
        lp.addRule(CENTER_VERTICAL);
        addView(l, lp);
        return l;
    }

    private TextView text(int sp) {
        TextView t = new TextView(getContext());
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setTextColor(Color.BLACK);
        t.setSingleLine();
        return t;
    }

    /**
     * Converts dp to pixels and truncates the result, so 12 dp at density 2.75 gives 33 px.
     */
    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    /**
     * If getContext returns a wrapper rather than the Activity itself, a left tap with no listener
     * does nothing.
     */
    private void click(View v, Pos pos) {
        if (listener != null) {
            listener.onTopBarClick(v, pos);
        } else if (pos == Pos.LEFT && getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    public void setOnTopBarClickListener(OnTopBarClickListener listener) {
        this.listener = listener;
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTexts(String text, Pos pos) {
        TextView t = pos == Pos.LEFT ? leftText : rightText;
        t.setText(text);
        t.setVisibility(VISIBLE);
    }

    /**
     * colorRes is a color resource id, not a color value. It is resolved through the context here.
     */
    public void setTextColor(int colorRes, Pos pos) {
        (pos == Pos.LEFT ? leftText : rightText).setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setImageRes(int resId, Pos pos) {
        ImageView i = pos == Pos.LEFT ? leftImage : rightImage;
        // Clearing the filter removes the black tint that the default back arrow had, so a new
        // image keeps its own colors.
        i.clearColorFilter();
        i.setImageResource(resId);
        i.setVisibility(VISIBLE);
    }

    public void goneLeft() {
        left.setVisibility(GONE);
    }
}
