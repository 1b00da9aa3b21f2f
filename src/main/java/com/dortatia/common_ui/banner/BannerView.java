package com.dortatia.common_ui.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;
import java.util.List;

/**
 * Endless image carousel on BannerPagerAdapter: turns a page every few seconds; a tap reports the shown image's index.
 */
public class BannerView extends FrameLayout {
    private static final long INTERVAL = 3000;

    public interface OnBannerViewClickListener {
        void onBannerViewClick(View view, int position);
    }

    private final ViewPager pager;
    private final List<String> urls = new ArrayList<>();
    private OnBannerViewClickListener listener;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (urls.size() > 1) pager.setCurrentItem(pager.getCurrentItem() + 1);
            postDelayed(this, INTERVAL);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        GestureDetector taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (listener != null && !urls.isEmpty()) listener.onBannerViewClick(pager, pager.getCurrentItem() % urls.size());
                return false;
            }
        });
        pager.setOnTouchListener((v, e) -> {
            taps.onTouchEvent(e);
            return false;
        });
    }

    public void setData(List<String> imageUrls, ImageLoadCallback callback) {
        urls.clear();
        if (imageUrls != null) urls.addAll(imageUrls);
        pager.setAdapter(new BannerPagerAdapter(getContext(), urls, callback));
        // Start in the middle at index 0, so the user can swipe either way.
        if (!urls.isEmpty()) pager.setCurrentItem(Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % urls.size(), false);
        removeCallbacks(turn);
        postDelayed(turn, INTERVAL);
    }

    public void setOnBannerViewClickListener(OnBannerViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
