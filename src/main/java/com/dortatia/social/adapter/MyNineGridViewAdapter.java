/*
 * Extends the nine-grid image adapter so that taps open either a video player or a full-screen
 * preview. A list with one item of type 2 goes through the MineApi video route. Any other tap
 * opens CustomPreviewActivity with the whole list and the tapped index. The status bar height is
 * looked up by reflection once, at construction.
 */
package com.dortatia.social.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;
import com.dortatia.routermodule.api.MineApi;
import com.dortatia.social.activity.CustomPreviewActivity;
import com.xiaojinzi.component.impl.RxRouter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MyNineGridViewAdapter extends NineGridViewAdapter {

    /**
     * Status bar height in pixels, or -1 when the reflective lookup fails.
     */
    private int statusHeight;

    public MyNineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
        statusHeight= getStatusHeight(context);
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int position, List<ImageInfo> list) {
        // A single video item opens the video player instead of the image preview
        if (list.size() == 1 && list.get(0).type == 2) {
            String path = list.get(0).thumbnailUrl;
            // The route receives the constant 3 and the item's thumbnailUrl as its path;
            // subscribe() starts it and ignores the outcome.
            RxRouter.withApi(MineApi.class).goToShowVideo(context, 3, path).subscribe();
        } else {
            Intent intent = new Intent(context, CustomPreviewActivity.class);
            // The cast needs the list to be an ArrayList at runtime, and its items must be
            // Parcelable to go into the extra.
            intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) list);
            intent.putExtra("index", position);
            context.startActivity(intent);
        }
    }

    /**
     * Reads the status_bar_height id from the framework's internal dimen class by reflection, then
     * converts it to pixels with getDimensionPixelSize. Any exception along the way is printed and
     * leaves the result at -1.
     */
    public int getStatusHeight(Context activity) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, statusHeight = -1;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusHeight = activity.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusHeight;
    }
}
