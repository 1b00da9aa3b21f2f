// Stand-in for shapeLoadingView (not served here): a shape that bounces and turns from circle to square to triangle.
package com.mingle.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class LoadingView extends View {
    private static final int[] COLORS = {Color.parseColor("#FF5722"), Color.parseColor("#4CAF50"), Color.parseColor("#2196F3")};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private int shape;
    private float lift;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.setDuration(500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(a -> {
            lift = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator a) {
                if (lift < 0.5f) shape = (shape + 1) % 3;
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 6f;
        float cx = getWidth() / 2f;
        float cy = getHeight() - r - lift * (getHeight() - 2 * r);
        paint.setColor(COLORS[shape]);
        if (shape == 0) canvas.drawCircle(cx, cy, r, paint);
        else if (shape == 1) canvas.drawRect(cx - r, cy - r, cx + r, cy + r, paint);
        else {
            Path p = new Path();
            p.moveTo(cx, cy - r);
            p.lineTo(cx + r, cy + r);
            p.lineTo(cx - r, cy + r);
            p.close();
            canvas.drawPath(p, paint);
        }
    }
}
