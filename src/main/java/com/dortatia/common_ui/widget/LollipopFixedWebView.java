package com.dortatia.common_ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that inflates on Android 5.0–5.1 too, where WebView crashes with an AppCompat-themed context.
 */
public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(fixedContext(context), attrs);
    }

    private static Context fixedContext(Context context) {
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
