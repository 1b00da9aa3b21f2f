package com.dortatia.common_ui.widget

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView that can be inflated on Android 5.0-5.1, where the system WebView crashes on an AppCompat context.
 */
class LollipopFixedWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    WebView(fixed(context), attrs, defStyleAttr) {
    companion object {
        private fun fixed(context: Context): Context =
            if (Build.VERSION.SDK_INT in 21..22) context.createConfigurationContext(Configuration()) else context
    }
}
