package com.dortatia.common.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

/**
 * 基于 Glide 的图片加载引擎
 */
public class GlideImageEngine implements com.zhihu.matisse.engine.ImageEngine {

    /**
     * Identical to the other placeholder overload. resize is used for both width and height, so
     * the request is square.
     */
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context)
                .f()
                .a(uri)
                .a(new RequestOptions().a(resize, resize).a(placeholder).g())
                .a(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context)
                .f()
                .a(uri)
                .a(new RequestOptions().a(resize, resize).a(placeholder).g())
                .a(imageView);
    }

    /**
     * The resizeX/resizeY overloads differ only in the extra g() call on the request manager. Both
     * load at Priority.HIGH without a placeholder.
     */
    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context)
                .a(uri)
                .a(new RequestOptions().a(resizeX, resizeY).a(Priority.HIGH).i())
                .a(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context)
                .g()
                .a(uri)
                .a(new RequestOptions().a(resizeX, resizeY).a(Priority.HIGH).i())
                .a(imageView);
    }
}
