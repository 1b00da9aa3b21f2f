/*
 * Rebuilds the circle path on each draw and clips the canvas to it around the normal ImageView
 * drawing.
 */
package com.dortatia.common_ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView that shows its picture clipped to the largest circle that fits.
 */
class CircleImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private val circle = Path()

    override fun onDraw(canvas: Canvas) {
        circle.reset()
        // A 200 x 100 view gets a radius of 50, centred at (100, 50).
        circle.addCircle(width / 2f, height / 2f, minOf(width, height) / 2f, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(circle)
        super.onDraw(canvas)
        // Restoring drops the clip for anything drawn afterwards.
        canvas.restore()
    }
}
