/*
 * Supplies a factory lambda; every call builds a new anti-aliased, filled TextPaint sized 12 times
 * the density DisplayUtils reports.
 */
package com.angcyo.tablayout

import android.graphics.Paint
import android.text.TextPaint

import lib.tab.ext.DisplayUtils

val DslDrawableTextPaint: () -> TextPaint = {
    TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        isFilterBitmap = true
        style = Paint.Style.FILL
        textSize = 12 * DisplayUtils.getDensity()
    }
}
