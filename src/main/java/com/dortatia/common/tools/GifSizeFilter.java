/*
 * A Matisse selection filter that rejects GIF items that are too small in either dimension or too
 * large in bytes. constraintTypes limits it to GIF. filter reads the image bounds through the
 * content resolver and returns an IncapableCause built from R.string.error_gif, or null to accept
 * the item.
 */
package com.dortatia.common.tools;

import android.content.Context;
import android.graphics.Point;

import com.dortatia.common.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.HashSet;
import java.util.Set;

public class GifSizeFilter extends com.zhihu.matisse.filter.Filter {
    private int minWidth;
    private int minHeight;
    private int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        // A new one-element set is built on every call.
        return new HashSet<MimeType>() {
            {
                add(MimeType.GIF);
            }
        };
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // Items that needFiltering passes over are accepted at once, without their bounds being
        // read.
        if (!needFiltering(context, item)) {
            return null;
        }

        Point size = com.zhihu.matisse.internal.utils.PhotoMetadataUtils.getBitmapBound(context.getContentResolver(), item.getContentUri());
        // A single failed check rejects the GIF: width under minWidth, height under minHeight, or
        // item.size above maxSize. The message shows minWidth and maxSize but not minHeight.
        if (size.x < minWidth || size.y < minHeight || item.size > maxSize) {
            // maxSize is converted to megabytes only for the message text. Example: with minWidth
            // 320, a GIF 300 pixels wide is rejected even if its byte size is within maxSize.
            return new IncapableCause(1, context.getString(R.string.error_gif, minWidth,
                    String.valueOf(com.zhihu.matisse.internal.utils.PhotoMetadataUtils.getSizeInMB(maxSize))));
        }
        return null;
    }
}
