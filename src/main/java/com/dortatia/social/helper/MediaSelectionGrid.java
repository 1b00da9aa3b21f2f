/*
 * Drives a RecyclerView grid of chosen images and videos that ends in an add cell. Callers set the
 * limit, may pass already chosen media through setSelectedMedia, then call setActionListener,
 * which builds the three-column layout and the adapter. The adapter holds the same displayList
 * object that the grid fills, so later setSelectedMedia calls only need notifyDataSetChanged to
 * show up. A null entry at the end of displayList is the add cell, appended only while fewer than
 * maxCount items are shown. Clicks on it reach onAddClicked, and clicks on media reach
 * onItemClicked with their position.
 */
package com.dortatia.social.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dortatia.social.R;
import com.dortatia.social.entity.VideoImagePathEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态栅格类
 */
public class MediaSelectionGrid {

    private Context context;
    private RecyclerView recyclerView;
    /**
     * Rows the adapter shows: the selected media plus, while room remains, one trailing null that
     * is drawn as the add cell.
     */
    private List<VideoImagePathEntity> displayList = new ArrayList<>();
    /**
     * Holds only real media, never the null cell; getSelectedMedia hands out this very list.
     */
    private List<VideoImagePathEntity> selectedMedia = new ArrayList<>();
    /**
     * Kept as maxCount minus the selected count; setMaxCount and setSelectedMedia both rewrite it.
     */
    private int remainingCount = 9;
    private int maxCount = 9;
    private int spanCount = 3;
    private MediaActionListener actionListener;
    private MediaGridAdapter adapter;

    public MediaSelectionGrid(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    /**
     * 设置最大数量
     */
    public void setMaxCount(int maxCount) {
        // This resets remainingCount as if nothing were chosen, so calling it after
        // setSelectedMedia drops the chosen items from the count.
        this.maxCount = maxCount;
        remainingCount = maxCount;
    }

    /**
     * 剩余数量
     */
    public int getRemainingCount() {
        return remainingCount;
    }

    /**
     * 获取已选的资源实体
     */
    public List<VideoImagePathEntity> getSelectedMedia() {
        // Returns the internal list itself, so the caller's changes alter the selection without
        // refreshing the grid.
        return selectedMedia;
    }

    /**
     * 传递已经选择好的资源，用于显示；
     */
    public void setSelectedMedia(List<VideoImagePathEntity> list) {
        // A null list leaves the selection, the count and the view untouched.
        if (list == null) {
            return;
        }

        // The check runs before any state changes: with limit 9, a 10-item list throws and the old
        // selection stays.
        if (list.size() > this.maxCount) {
            throw new IllegalArgumentException(" list size is 大于limit, limit是：" + this.maxCount + " 你给的是： " + list.size());
        }
        selectedMedia.clear();
        selectedMedia.addAll(list);
        // Example: maxCount 9 and 4 items give remainingCount 5 and five cells, four media plus
        // the add cell; 9 items give 0 and no add cell.
        remainingCount = maxCount - list.size();
        displayList.clear();
        displayList.addAll(list);
        if (displayList.size() < maxCount) {
            addPlaceholder();
        }
        // adapter stays null until setActionListener runs; setupGrid then reads the already filled
        // displayList directly.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置点击监听并初始化列表
     */
    public void setActionListener(MediaActionListener actionListener) {
        this.actionListener = actionListener;
        // The grid is built only here, so the listener is already set when view holders are
        // created and can attach click handlers.
        setupGrid();
    }

    // 添加一个null 占位符，放在最末尾
    private void addPlaceholder() {
        displayList.add(null);
    }


    private void setupGrid() {
        // A lone add cell is added only when nothing was passed in; a full list keeps no
        // placeholder.
        if (displayList.isEmpty()) {
            addPlaceholder();
        }
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        // The adapter shares displayList rather than a copy, which is what lets setSelectedMedia
        // refresh it in place.
        adapter = new MediaGridAdapter(context, displayList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }


    /**
     * 点击回调
     */
    public interface MediaActionListener {

        /**
         * 添加
         */
        void onAddClicked();

        /**
         * 页面点击事件
         */
        void onItemClicked(int index);
    }


    /**
     * 适配器
     */
    private class MediaGridAdapter extends RecyclerView.Adapter<MediaGridAdapter.MediaViewHolder> {

        private Context context;
        private List<VideoImagePathEntity> items;

        MediaGridAdapter(Context context, List<VideoImagePathEntity> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rv_create_dynamic, parent, false);
            return new MediaViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MediaViewHolder holder, int position) {
            VideoImagePathEntity entity = items.get(position);
            // 当是视频的时候，展示播放图标

            // 当列表最后一个item，并且空的时候就是addition 加号；
            if (position == items.size() - 1 && entity == null) {
                holder.playIcon.setVisibility(View.GONE);
                holder.thumbnail.setImageResource(R.drawable.icon_addition_picture);
            } else if (items.get(position).getPostType() == 2) { // 视频类型
                new RequestOptions().skipMemoryCache(false);
                holder.playIcon.setVisibility(View.VISIBLE);
                // Type 2 takes the video path: frame(4000000L) asks Glide for the frame at
                // 4,000,000 microseconds, four seconds in, centre-cropped.
                Glide.with(context)
                        .applyDefaultRequestOptions(new RequestOptions().frame(4000000L)
                                .centerCrop())
                        .load(entity.getPath())
                        .into(holder.thumbnail);
            } else {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.skipMemoryCache(false);
                holder.playIcon.setVisibility(View.GONE);
                Glide.with(context)
                        .load(entity.getPath())
                        .apply(requestOptions)
                        .into(holder.thumbnail);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class MediaViewHolder extends RecyclerView.ViewHolder {

            ImageView thumbnail;
            ImageView playIcon;

            public MediaViewHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.riv_img);
                playIcon = itemView.findViewById(R.id.iv_video_start);

                // 没有创建监听器就不生效啊
                if (actionListener == null) {
                    // Without a listener the cells stay unclickable; each setActionListener call
                    // builds a fresh adapter, so holders are made again then.
                    return;
                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time, so the index matches the row's
                        // current place rather than the place it was bound at.
                        int position = getLayoutPosition();
                        // 当是空白的item的时候
                        VideoImagePathEntity mediaItem = items.get(position);
                        // A null that is not last falls through to onItemClicked; only the
                        // trailing null counts as the add cell.
                        if (mediaItem == null) {
                            // 但是同时还是列表最后一个，也就是加号，代表点击加号
                            if (position == items.size() - 1) {
                                actionListener.onAddClicked();
                                return;
                            }
                        }
                        // 其他位置的点击
                        actionListener.onItemClicked(position);
                    }
                });
            }
        }
    }
}
