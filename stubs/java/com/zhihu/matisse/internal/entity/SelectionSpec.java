// Stand-in for Matisse 0.5.x (not served here): the options of the current selection, read by the picker Activity.
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Swaps in a new object rather than resetting one singleton as Matisse does, so a SelectionSpec
 * fetched earlier keeps old options.
 */
public final class SelectionSpec {
    private static SelectionSpec current = new SelectionSpec();

    public Set<MimeType> mimeTypeSet = MimeType.ofImage();
    public boolean mediaTypeExclusive = true;
    public boolean countable;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public int maxSelectable = 1;
    public int maxOriginalSize = Integer.MAX_VALUE;
    public final List<Filter> filters = new ArrayList<>();
    public int gridExpectedSize;
    public int orientation = -1;
    public float thumbnailScale = 0.5f;
    public ImageEngine imageEngine;
    public boolean showSingleMediaType;
    public boolean originalable;
    public OnSelectedListener onSelectedListener;
    public OnCheckedListener onCheckedListener;

    public static SelectionSpec getInstance() {
        return current;
    }

    /** Starts a fresh set of options. */
    public static SelectionSpec getCleanInstance() {
        // Swaps in a new object rather than resetting one singleton as Matisse does, so a
        // SelectionSpec fetched earlier keeps old options.
        current = new SelectionSpec();
        return current;
    }
}
