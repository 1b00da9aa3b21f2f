/*
 * Reads the app's version code and the scale that fits an image to the screen width.
 */
package com.dortatia.common.tools

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build

object MiscUtils {
    @JvmStatic
    fun getVersionCode(context: Context): Long {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // longVersionCode exists from API 28 on.
        return if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
    }

    /** Scale that makes the image file at [path] fill the screen width. */
    @JvmStatic
    fun getImageScale(context: Context, path: String): Float {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        // A file that cannot be decoded leaves outWidth not positive, which gives a scale of 1.
        if (options.outWidth <= 0) return 1f
        // For example, a 1080 px screen and a 540 px image give 2.
        return context.resources.displayMetrics.widthPixels.toFloat() / options.outWidth
    }
}
