/*
 * Hosts a ViewPager in a frame and drives it. setData starts the pager far into the adapter's
 * positions so that paging maps back to the list by remainder. A self-reposting task advances the
 * pager while the view is attached, and a gesture detector turns a single tap into a listener
 * call.
 */
package com.dortatia.common_ui.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Endless image carousel on BannerPagerAdapter: turns to the next image every few seconds while shown and
 * reports a tap with the tapped page and its position in the list.
 */
public class BannerView extends FrameLayout {
    private static final long INTERVAL = 3000;

    public interface OnBannerViewClickListener {
        void onBannerViewClick(View view, int position);
    }

    private final ViewPager pager;
    private int size;
    private OnBannerViewClickListener clickListener;
    /**
     * Advances one page and posts itself again, so it keeps looping until it is removed.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            postDelayed(this, INTERVAL);
        }
    };

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        final GestureDetector taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // An empty list reports nothing, which also keeps the remainder below from
                // dividing by zero.
                if (clickListener != null && size > 0) {
                    clickListener.onBannerViewClick(currentPage(), pager.getCurrentItem() % size);
                }
                return false;
            }
        });
        pager.setOnTouchListener((v, event) -> taps.onTouchEvent(event));
    }

    public void setData(List<String> urls, ImageLoadCallback callback) {
        // size sets the start position: for 3 images it is Integer.MAX_VALUE / 2 / 3 * 3 =
        // 1073741823, a multiple of 3, so the remainder is 0 and the first image shows.
        size = urls.size();
        pager.setAdapter(new BannerPagerAdapter(getContext(), urls, callback));
        // Start mid-way, on the first image, so the carousel can be swiped both ways.
        pager.setCurrentItem(size == 0 ? 0 : Integer.MAX_VALUE / 2 / size * size, false);
        restart();
    }

    public void setOnBannerViewClickListener(OnBannerViewClickListener listener) {
        clickListener = listener;
    }

    private View currentPage() {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            ViewPager.LayoutParams lp = (ViewPager.LayoutParams) child.getLayoutParams();
            // The page whose left edge sits at the current scroll is the one fully shown. When no
            // page is aligned, as during a swipe, the pager itself is reported.
            if (!lp.isDecor && child.getLeft() - pager.getScrollX() == 0) return child;
        }
        return pager;
    }

    private void restart() {
        // Removing first keeps at most one turn pending. A single image, or a view that is not
        // attached, gets no turn.
        removeCallbacks(turn);
        if (size > 1 && isAttachedToWindow()) postDelayed(turn, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the turning while the view is off screen. Attaching again restarts it.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
