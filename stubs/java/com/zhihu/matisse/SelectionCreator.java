// Stand-in for Matisse 0.5.x (not served here): collects the picker options and starts the picker for a result.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {
    private final Matisse matisse;
    private final SelectionSpec spec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.matisse = matisse;
        spec = SelectionSpec.getCleanInstance();
        spec.mimeTypeSet = mimeTypes;
        spec.mediaTypeExclusive = mediaTypeExclusive;
    }

    public SelectionCreator countable(boolean countable) {
        spec.countable = countable;
        return this;
    }

    public SelectionCreator capture(boolean capture) {
        spec.capture = capture;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) {
        spec.captureStrategy = strategy;
        return this;
    }

    /**
     * Any value is stored here, unlike Matisse, which throws when max is below 1.
     */
    public SelectionCreator maxSelectable(int max) {
        spec.maxSelectable = max;
        return this;
    }

    public SelectionCreator maxOriginalSize(int sizeMb) {
        spec.maxOriginalSize = sizeMb;
        return this;
    }

    /**
     * A null filter is added here, unlike Matisse, which throws for it.
     */
    public SelectionCreator addFilter(Filter filter) {
        spec.filters.add(filter);
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        spec.gridExpectedSize = size;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        spec.orientation = orientation;
        return this;
    }

    /**
     * Any scale is stored here, unlike Matisse, which throws when it falls outside (0, 1].
     */
    public SelectionCreator thumbnailScale(float scale) {
        spec.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine engine) {
        spec.imageEngine = engine;
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean single) {
        spec.showSingleMediaType = single;
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        spec.originalable = enable;
        return this;
    }

    public SelectionCreator setOnSelectedListener(OnSelectedListener listener) {
        spec.onSelectedListener = listener;
        return this;
    }

    public SelectionCreator setOnCheckedListener(OnCheckedListener listener) {
        spec.onCheckedListener = listener;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(matisse.activity, MatisseActivity.class);
        if (matisse.fragment != null) matisse.fragment.startActivityForResult(intent, requestCode);
        else matisse.activity.startActivityForResult(intent, requestCode);
    }
}
