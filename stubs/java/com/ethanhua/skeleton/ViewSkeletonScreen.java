// Stand-in for Skeleton 1.x (not served here): puts a placeholder layout, with a pulsing shimmer band of the given
// colour and angle, in the place of the real view until hide() puts the view back.
package com.ethanhua.skeleton;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ViewSkeletonScreen {
    private final View actualView;
    private final View skeletonView;
    private final ObjectAnimator animator;
    private boolean shown;

    private ViewSkeletonScreen(Builder b) {
        actualView = b.view;
        FrameLayout frame = new FrameLayout(actualView.getContext());
        LayoutInflater.from(actualView.getContext()).inflate(b.layoutId, frame, true);
        View shimmer = new View(actualView.getContext());
        GradientDrawable.Orientation[] orientations = GradientDrawable.Orientation.values();
        GradientDrawable.Orientation orientation = orientations[(6 - Math.round(b.angle / 45f) % 8 + 8) % 8];
        shimmer.setBackground(new GradientDrawable(orientation, new int[]{Color.TRANSPARENT, b.color, Color.TRANSPARENT}));
        frame.addView(shimmer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        skeletonView = frame;
        // The shimmer band here only fades in and out in place, unlike Skeleton's ShimmerLayout,
        // which sweeps the shimmer across the skeleton.
        animator = ObjectAnimator.ofFloat(shimmer, View.ALPHA, 0f, 1f);
        animator.setDuration(b.duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
    }

    public void show() {
        ViewGroup parent = (ViewGroup) actualView.getParent();
        if (shown || parent == null) return;
        int index = parent.indexOfChild(actualView);
        parent.removeView(actualView);
        parent.addView(skeletonView, index, actualView.getLayoutParams());
        animator.start();
        shown = true;
    }

    public void hide() {
        ViewGroup parent = (ViewGroup) skeletonView.getParent();
        if (!shown || parent == null) return;
        animator.cancel();
        int index = parent.indexOfChild(skeletonView);
        parent.removeView(skeletonView);
        parent.addView(actualView, index, skeletonView.getLayoutParams());
        shown = false;
    }

    public static class Builder {
        private final View view;
        private int layoutId;
        private int duration = 1000;
        private int color = 0x33ffffff;
        private int angle = 20;

        Builder(View view) {
            this.view = view;
        }

        public Builder load(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder color(int colorRes) {
            this.color = view.getContext().getColor(colorRes);
            return this;
        }

        public Builder angle(int angle) {
            this.angle = angle;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
