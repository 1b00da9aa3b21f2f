/*
 * Animates rings from the centre: each draw grows every ring by a sixtieth of half the shorter
 * side and fades it as it grows. A new ring starts once the newest passes a third of that
 * distance, and rings beyond it are dropped. start() keeps redrawing each animation frame; stop()
 * or detaching ends the loop.
 */
package com.dortatia.wkcommunity

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Rings that spread out from the centre and fade, while the door scan runs; start() sets them going.
 */
class DiffuseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#3A8EF6") }
    private val rings = mutableListOf(0f)
    private var running = false

    fun start() {
        running = true
        invalidate()
    }

    fun stop() {
        running = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 200 dp square unless the parent fixes the size.
        val size = (200 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val max = minOf(width, height) / 2f
        if (max <= 0f) return
        for (i in rings.indices) {
            // Alpha falls linearly with radius: with max 300, a ring at 150 draws at alpha 127.
            paint.alpha = (255 * (1 - rings[i] / max)).toInt().coerceIn(0, 255)
            canvas.drawCircle(width / 2f, height / 2f, rings[i], paint)
            rings[i] += max / 60
        }
        if (rings.last() > max / 3) rings.add(0f)
        rings.removeAll { it > max }
        if (running) postInvalidateOnAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        running = false
    }
}
