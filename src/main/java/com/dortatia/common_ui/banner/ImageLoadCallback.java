package com.dortatia.common_ui.banner;

import android.widget.ImageView;

/**
 * Implementations load url into imageView. url may be null when the banner could not resolve an
 * address.
 */
public interface ImageLoadCallback {
    /**
     * 图片加载回调接口
     * @param imageView 加载图片的ImageView对象
     * @param url       图片地址
     */
    void loadImage(ImageView imageView, String url);
}
