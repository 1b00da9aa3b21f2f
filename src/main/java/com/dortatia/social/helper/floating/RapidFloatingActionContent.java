/*
 * Base view for the content panel of a floating action control. Subclasses wire up a supplied
 * child view in bindContent, and they may override onInit, onReset and the show and hide animation
 * methods, which do nothing here. setContent replaces the frame's children with the given view,
 * makes sure the frame carries RelativeLayout layout params, then passes the view to bindContent.
 */
package com.dortatia.social.helper.floating;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public abstract class RapidFloatingActionContent extends FrameLayout {
    /**
     * Protected so that subclasses can report actions through it once the setter has stored it.
     */
    protected RapidFloatingActionListener listener;

    private View contentView;

    public RapidFloatingActionContent(Context context) {
        super(context);
        // onInit runs inside the superclass constructor chain, before a subclass's own field
        // initialisers, so overrides must not rely on those fields.
        onInit();
    }

    public RapidFloatingActionContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInit();
    }

    public RapidFloatingActionContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onInit();
    }

    protected void onInit() {
    }

    protected void onReset() {
    }

    protected void setOnRapidFloatingActionListener(RapidFloatingActionListener listener) {
        this.listener = listener;
    }

    protected abstract void bindContent(View view);

    public RapidFloatingActionContent setContent(View view) {

        // A null view is ignored and the previous content stays.
        if (view == null) {
            return this;
        }

        this.contentView = view;
        this.removeAllViews();

        // The cast requires any existing params to be RelativeLayout.LayoutParams, as when the
        // frame sits in a RelativeLayout; other param types throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        this.setLayoutParams(layoutParams);


        addView(contentView);

        // bindContent runs after addView, so the view is already a child of this frame when
        // subclasses look up its parts.
        bindContent(contentView);

        return this;
    }


    /**
     * Empty hooks that take the caller's AnimatorSet; subclasses may override them to act on it.
     */
    public void showAnimation(AnimatorSet animator) {

    }

    public void hideAnimation(AnimatorSet animatorSet) {

    }


}
