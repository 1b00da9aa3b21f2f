/*
 * Image view that clips its drawing to its own bounds with only the top-left and top-right corners
 * rounded by 5 dp, then runs the normal image drawing inside that clip.
 */
package com.dortatia.common_ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dortatia.common.tools.DensityUtils;

public class ChangeGasStationImageView extends AppCompatImageView {
    private float[] cornerRadii;

    public ChangeGasStationImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeGasStationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }




    @Override
    protected void onDraw(Canvas canvas) {
        // 左上角和右上角圆角
        float radius = DensityUtils.dpToPx(getContext(), 5);
        // Radii come in x/y pairs clockwise from top-left, so the first four values round the two
        // top corners and the zeros keep the bottom corners square.
        cornerRadii = new float[]{radius,  radius, radius , radius , 0, 0, 0, 0}; // 仅上方两个角为圆角

        Path path = new Path();
        int width = getWidth();
        int height = getHeight();
        path.addRoundRect(new RectF(0, 0, width, height), cornerRadii, Path.Direction.CW);
        // The clip must be set before super.onDraw so the image is drawn inside the shape; the
        // path is rebuilt from the current size on every draw.
        canvas.clipPath(path);

        super.onDraw(canvas);
    }
}
