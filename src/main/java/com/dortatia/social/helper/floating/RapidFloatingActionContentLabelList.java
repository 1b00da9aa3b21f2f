/*
 * Builds one row per RFACLabelItem, a label then an icon on a circle coloured by the item's normal
 * and pressed colours, and rebuilds every row when a shadow setting changes. bindContent walks the
 * rows of that built list by index, so a tap on row i reports item i to the listener.
 */
package com.dortatia.social.helper.floating;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Floating content that lists its items one a row, each a label beside a round icon; a tap on the
 * label or the icon goes to the LabelListListener.
 */
public class RapidFloatingActionContentLabelList extends RapidFloatingActionContent {

    public interface LabelListListener<T> {
        void onLabelItemClick(int position, RFACLabelItem<T> item);

        void onLabelIconClick(int position, RFACLabelItem<T> item);
    }

    /**
     * A copy of the list given to setLabels, so later edits to the caller's list show only after
     * setLabels runs again; null until then.
     */
    private List<RFACLabelItem> items;
    private LabelListListener labelListListener;
    /**
     * Radius and vertical offset shape both the label's text shadow and the icon circle's shadow;
     * iconShadowColor colours only the circle, labels use the item's shadowColor.
     */
    private float iconShadowRadius;
    private int iconShadowColor;
    private float iconShadowDy;

    public RapidFloatingActionContentLabelList(Context context) {
        super(context);
    }

    public void setOnRapidFloatingActionContentLabelListListener(LabelListListener<?> listener) {
        this.labelListListener = listener;
    }

    public <T> RapidFloatingActionContentLabelList setLabels(List<RFACLabelItem<T>> labels) {
        this.items = new ArrayList<>(labels);
        return refresh();
    }

    public float getIconShadowRadius() {
        return iconShadowRadius;
    }

    /**
     * Each shadow setter rebuilds all rows: setLabels followed by the three setters builds the
     * list four times, while setting them first builds it once.
     */
    public RapidFloatingActionContentLabelList setIconShadowRadius(float iconShadowRadius) {
        this.iconShadowRadius = iconShadowRadius;
        return refresh();
    }

    public int getIconShadowColor() {
        return iconShadowColor;
    }

    public RapidFloatingActionContentLabelList setIconShadowColor(int iconShadowColor) {
        this.iconShadowColor = iconShadowColor;
        return refresh();
    }

    public float getIconShadowDy() {
        return iconShadowDy;
    }

    public RapidFloatingActionContentLabelList setIconShadowDy(float iconShadowDy) {
        this.iconShadowDy = iconShadowDy;
        return refresh();
    }

    /** Builds the rows again, so settings made after setLabels show too. */
    private RapidFloatingActionContentLabelList refresh() {
        if (items == null) {
            return this;
        }
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (RFACLabelItem item : items) {
            LinearLayout row = new LinearLayout(getContext());
            // Rows align to the end edge, so icons line up in one column with each label before
            // its icon.
            row.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            TextView label = new TextView(getContext());
            label.setText(item.label);
            label.setTextColor(item.labelColor);
            label.setShadowLayer(iconShadowRadius, 0, iconShadowDy, item.shadowColor);
            // A null label hides its TextView, leaving only the icon in the row.
            label.setVisibility(item.label == null ? GONE : VISIBLE);
            row.addView(label);
            ImageView icon = new ImageView(getContext());
            // drawable wins over resId; with neither, the icon is just the coloured circle.
            if (item.drawable != null) {
                icon.setImageDrawable(item.drawable);
            } else if (item.resId != 0) {
                icon.setImageResource(item.resId);
            }
            StateListDrawable background = new StateListDrawable();
            // The pressed state goes in before the empty state set, which matches every state and
            // would otherwise hide it.
            background.addState(new int[]{android.R.attr.state_pressed}, oval(item.iconPressedColor));
            background.addState(new int[0], oval(item.iconNormalColor));
            icon.setBackground(background);
            // the shadow layer is drawn in software only
            icon.setLayerType(LAYER_TYPE_SOFTWARE, null);
            row.addView(icon);
            list.addView(row);
        }
        setContent(list);
        return this;
    }

    private Drawable oval(int color) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(color);
        drawable.getPaint().setShadowLayer(iconShadowRadius, 0, iconShadowDy, iconShadowColor);
        // The inset leaves room for the shadow on every side: radius 4 and dy -2.5 give ceil(6.5)
        // = 7 px.
        int inset = (int) Math.ceil(iconShadowRadius + Math.abs(iconShadowDy));
        return new InsetDrawable(drawable, inset);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void bindContent(View view) {
        // Expects the view built by refresh: child i is the row for items.get(i), with the label
        // at child 0 and the icon at child 1.
        LinearLayout list = (LinearLayout) view;
        for (int i = 0; i < list.getChildCount(); i++) {
            final int position = i;
            final RFACLabelItem item = items.get(i);
            LinearLayout row = (LinearLayout) list.getChildAt(i);
            row.getChildAt(0).setOnClickListener(v -> {
                if (labelListListener != null) {
                    labelListListener.onLabelItemClick(position, item);
                }
            });
            row.getChildAt(1).setOnClickListener(v -> {
                if (labelListListener != null) {
                    labelListListener.onLabelIconClick(position, item);
                }
            });
        }
    }
}
