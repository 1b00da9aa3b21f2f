// Stand-in for Matisse 0.5.x (not served here): a rule that can refuse an item of some media types.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {
    public static final int K = 1024;

    protected abstract Set<MimeType> constraintTypes();

    /** Null when the item may be chosen, else the reason it may not. */
    public abstract IncapableCause filter(Context context, Item item);

    protected boolean needFiltering(Context context, Item item) {
        MimeType type = MimeType.fromName(item.mimeType);
        return type != null && constraintTypes().contains(type);
    }
}
