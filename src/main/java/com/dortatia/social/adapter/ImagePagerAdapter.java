/*
 * Feeds a ViewPager with one full-size page per ImageInfo. Each page inflates a layout holding a
 * PhotoView and a SubsamplingScaleImageView and loads bigImageUrl through Glide. Ordinary images
 * are decoded into the PhotoView. Very tall images are instead downloaded as a file and handed to
 * the subsampling view, which decodes them itself. setImages supplies the data, getCount sets the
 * page count, and destroyItem removes a page and clears its Glide requests.
 */
package com.dortatia.social.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.lzy.ninegrid.ImageInfo;
import com.dortatia.common.tools.MiscUtils;
import com.dortatia.social.SocialResources;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {


    /**
     * Used for every inflation and Glide request, so it must stay valid for as long as the pager
     * shows pages.
     */
    private Context context;
    /**
     * Stays null until the first non-empty setImages call, which getCount treats as zero pages.
     */
    private List<ImageInfo> images;

    public ImagePagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * The old list is cleared in place. It is the adapter's own copy, so the caller's list is left
     * untouched. A null or empty argument leaves images pointing at that cleared copy, so getCount
     * becomes 0.
     */
    public void setImages(List<ImageInfo> list) {
        if (images != null) {
            images.clear();
        }
        // No notifyDataSetChanged is issued here, so the ViewPager sees the new count only after
        // the caller notifies it.
        if (list != null && list.size() > 0) {
            this.images = new ArrayList<>(list);
        }
    }


    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page key is the view itself, because instantiateItem returns the inflated view as
        // its object.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // Removes the page and asks Glide to clear any request associated with that view.
        Glide.with(context).clear(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // position comes from the ViewPager and lies in 0..getCount()-1, so images is non-null
        // here.
        ImageInfo imageInfo = images.get(position);
        View view = LayoutInflater.from(context).inflate(SocialResources.Layout2.pict_pager_item_view, null);
        final PhotoView photoView = view.findViewById(SocialResources.Id.photoView);
        final SubsamplingScaleImageView subImageView = view.findViewById(SocialResources.Id.sub_imageview);
        // Every new page starts in PhotoView mode; the callback below may switch it to the
        // subsampling view.
        photoView.setVisibility(View.VISIBLE);
        subImageView.setVisibility(View.GONE);
        subImageView.setMaxScale(10);
        // dontTransform skips Glide transformations, so the width and height checked below are not
        // cropped or fitted to the view.
        Glide.with(context)
                .load(imageInfo.bigImageUrl)
                .dontAnimate().dontTransform()
                .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        // A drawable that is not a BitmapDrawable is shown as it is in the PhotoView.
                        if (!(resource instanceof BitmapDrawable)) {
                            photoView.setImageDrawable(resource);
                            return;
                        }
                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        // Worked cases with integer division: 1080x5000 goes to subsampling
                        // (height >= 4096); 500x4500 gives 9 > 8 and also goes; 500x4400 gives 8
                        // and stays in the PhotoView.
                        int bitmapHeight = bitmap.getHeight();
                        int bitmapWidth = bitmap.getWidth();
                        // Very tall or long images are shown in the subsampling view instead
                        if (bitmapHeight >= 4096 || bitmapHeight / bitmapWidth > 8) {
                            photoView.setVisibility(View.GONE);
                            subImageView.setVisibility(View.VISIBLE);
                            // A second request fetches the source file rather than a decoded
                            // bitmap, because the subsampling view decodes regions from a file
                            // path itself.
                            Glide.with(context).load(imageInfo.bigImageUrl).downloadOnly(new com.bumptech.glide.request.target.SimpleTarget<File>() {

                                @Override
                                public void onResourceReady(File resource, com.bumptech.glide.request.transition.Transition<? super File> transition123) {
                                    String s = resource.getAbsolutePath();
                                    // The initial scale comes from MiscUtils.getImageScale for
                                    // that file and is applied with centre point (0,0) and
                                    // orientation 0.
                                    float scale = MiscUtils.getImageScale(context, s);
                                    subImageView.setImage(ImageSource.uri(s),
                                            new ImageViewState(scale, new PointF(0, 0), 0));

                                }

                            });
                        } else {
                            photoView.setImageBitmap(bitmap);
                        }
                    }
                });


        // The page is added to the container itself, because the layout was inflated with no
        // parent.
        container.addView(view);
        return view;
    }

}
