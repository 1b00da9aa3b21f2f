// Stand-in for Android-PickerView's WheelView (not served here): five rows of the adapter's items with the current
// one in the middle; dragging up or down moves the current item (wrapping round when cyclic).
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;

public class WheelView extends View {
    private static final int VISIBLE = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private WheelAdapter adapter;
    private boolean cyclic = true;
    private int currentItem;
    private float offset, lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = 40 * density;
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** The item index i rows away from the current one, or -1 when there is none. */
    private int indexAt(int i) {
        int n = count(), index = currentItem + i;
        if (n == 0) return -1;
        if (cyclic) return ((index % n) + n) % n;
        return index >= 0 && index < n ? index : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * VISIBLE), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, paint);
        canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, paint);
        for (int i = -VISIBLE / 2 - 1; i <= VISIBLE / 2 + 1; i++) {
            int index = indexAt(i);
            if (index < 0) continue;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            float y = center + i * itemHeight + offset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                while (Math.abs(offset) > itemHeight / 2) {
                    int step = offset > 0 ? -1 : 1;
                    if (indexAt(step) < 0) {
                        offset = 0;
                        break;
                    }
                    currentItem = indexAt(step);
                    offset += step * itemHeight;
                }
                invalidate();
                return true;
            default:
                // When the finger lifts, this stub drops any leftover drag at once, with no fling
                // or eased snap, unlike Android-PickerView's WheelView, which keeps scrolling with
                // inertia and then settles smoothly on an item.
                offset = 0;
                invalidate();
                return true;
        }
    }
}
