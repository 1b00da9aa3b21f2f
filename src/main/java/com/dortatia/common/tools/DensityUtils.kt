/*
 * Converts dp to pixels by multiplying by the screen density, without rounding: at density 3, 10
 * dp gives 30f.
 */
package com.dortatia.common.tools

import android.content.Context

object DensityUtils {
    @JvmStatic
    fun dp2px(context: Context, dp: Number): Float = dp.toFloat() * context.resources.displayMetrics.density

    @JvmStatic
    fun dip2px(context: Context, dp: Int): Float = dp2px(context, dp)

    @JvmStatic
    fun dpToPx(context: Context, dp: Number): Float = dp2px(context, dp)
}
