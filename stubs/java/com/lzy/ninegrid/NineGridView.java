// Stand-in for NineGridView 0.2.x (not served here): lays up to nine pictures out in a grid (one alone at half width,
// four as 2x2, else three a row), draws them through the global ImageLoader and reports taps to the adapter.
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class NineGridView extends ViewGroup {
    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }

    private static final int MAX_SIZE = 9;
    private static ImageLoader imageLoader;
    private final int spacing;
    private int columns = 3;
    private int cellSize;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        removeAllViews();
        List<ImageInfo> infos = adapter.getImageInfo();
        int count = Math.min(infos == null ? 0 : infos.size(), MAX_SIZE);
        columns = count == 4 ? 2 : Math.min(count, 3);
        for (int i = 0; i < count; i++) {
            final int index = i;
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setOnClickListener(v -> adapter.onImageItemClick(getContext(), this, index, infos));
            addView(view);
            if (imageLoader != null) imageLoader.onDisplayImage(getContext(), view, infos.get(i).thumbnailUrl);
        }
        setVisibility(count == 0 ? GONE : VISIBLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int usable = width - getPaddingLeft() - getPaddingRight();
        cellSize = count == 1 ? usable / 2 : (usable - spacing * 2) / 3;
        int rows = count == 0 ? 0 : (count + columns - 1) / columns;
        int spec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) getChildAt(i).measure(spec, spec);
        int height = rows == 0 ? 0 : rows * cellSize + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % columns) * (cellSize + spacing);
            int top = getPaddingTop() + (i / columns) * (cellSize + spacing);
            child.layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
