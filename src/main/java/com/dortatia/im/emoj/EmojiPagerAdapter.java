/*
 * Splits the shared emoji list into ViewPager pages of up to 20. Each page is a seven-column
 * GridView of that page's emoji strings followed by one delete cell. Taps go to the one listener
 * set on the adapter: the delete cell calls onDeleteClick, and any other cell calls onEmojiClick
 * with its index in the full list. Pages are built fresh in instantiateItem and removed in
 * destroyItem. The grid itself serves as the page's key object.
 */
package com.dortatia.im.emoj;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the emoji panel: a grid of PAGE_SIZE emojis each, the last cell of every page deletes.
 */
public class EmojiPagerAdapter extends PagerAdapter {
    private static final int PAGE_SIZE = 20;
    private final Context context;
    private final List<EmojiBean> emojis;
    private OnEmojiClickListener listener;

    public EmojiPagerAdapter(Context context, List<EmojiBean> emojis) {
        this.context = context;
        this.emojis = emojis;
    }

    public void setOnEmojiClickListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // This is ceiling division: 40 emojis give 2 pages, 41 give 3, and an empty list gives
        // none.
        return (emojis.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int page) {
        // With 40 emojis, page 1 covers indexes 20 to 39. A shorter last page puts its delete cell
        // straight after its last emoji.
        int from = page * PAGE_SIZE, to = Math.min(emojis.size(), from + PAGE_SIZE);
        List<String> cells = new ArrayList<>();
        for (int i = from; i < to; i++) cells.add(emojis.get(i).getCode());
        cells.add("⌫");
        GridView grid = new GridView(context);
        grid.setNumColumns(7);
        grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, cells));
        // The listener is read at tap time, so setting it after pages exist still takes effect.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (listener == null) return;
            if (position == cells.size() - 1) listener.onDeleteClick();
            else listener.onEmojiClick(view, from + position, cells.get(position));
        });
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public interface OnEmojiClickListener {
        void onEmojiClick(View view, int index, String code);

        void onDeleteClick();
    }
}
