/*
 * Supplies ViewPager pages for a banner that cycles through a list of URLs. Each position inflates
 * one page, and the URL's suffix decides between a Lottie animation fetched from the URL and an
 * image loaded through the caller's ImageLoadCallback. Positions run up to Integer.MAX_VALUE and
 * are folded onto the list with a modulo, so paging keeps wrapping around. Pages are added to the
 * container when created and removed when destroyed, and isViewFromObject matches them by
 * identity.
 */
package com.dortatia.common_ui.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.dortatia.common_ui.R;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> imageUrls;
    private ImageLoadCallback imageLoadCallback;

    public BannerPagerAdapter(Context context, List<String> imageUrls, ImageLoadCallback imageLoadCallback) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.imageLoadCallback = imageLoadCallback;
    }

    /**
     * 返回的数字，指定了ViewPager的个数
     * 返回最大值，以便实现无限轮播
     *
     * @return 最大值，Integer.MAX_VALUE
     */
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view, container, false);
        ImageView ivImg =  view.findViewById(R.id.iv_img);
        LottieAnimationView lv =  view.findViewById(R.id.lv);

        try {
            // The modulo maps the huge position range onto the list: position 7 with 3 URLs shows
            // index 1. An empty list makes the modulo throw ArithmeticException, and a null list
            // or null entry throws NullPointerException; all of these land in the catch below.
            String url=imageUrls.get(position % imageUrls.size());
            if(url.endsWith(".json")){
                ivImg.setVisibility(View.GONE);
                lv.setAnimationFromUrl(url);
                lv.playAnimation();
                lv.setVisibility(View.VISIBLE);
            }else{
                lv.setVisibility(View.GONE);
                ivImg.setVisibility(View.VISIBLE);
                imageLoadCallback.loadImage(ivImg, url);
            }
        } catch (Exception ignored) {
            // After any failure above, the callback receives a null url, so its implementation
            // must accept null. The Lottie view keeps whatever visibility the layout gave it.
            imageLoadCallback.loadImage(ivImg, null);
        }

        // The page is added here, and the same view is returned as the page key, which
        // isViewFromObject compares by identity and destroyItem removes.
        container.addView(view);
        return view;
    }

    /**
     * 销毁图片分页对象
     *
     * @param viewGroup  ViewGroup对象
     * @param position   分页位置
     * @param viewObject viewObject对象
     */

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object viewObject) {
        viewGroup.removeView((View) viewObject);
    }


}
