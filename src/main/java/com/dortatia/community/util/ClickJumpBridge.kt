/*
 * Provides a method that page script in a WebView can call to navigate. jump passes its seven
 * strings to ActionRouter.route, together with null, the held context and the fixed value 2.
 * clearContext drops the context, and every later jump only logs.
 */
package com.dortatia.community.util

import android.content.Context
import android.webkit.JavascriptInterface
import com.dortatia.common.ActionRouter
import com.dortatia.common.tools.Logger

/**
 * 用于点击跳转的桥接对象
 */
class ClickJumpBridge(context: Context) {
    private var context: Context? = context

    fun clearContext() {
        context = null
    }

    @JavascriptInterface
    fun jump(
        clickBehavior: String,
        clickBehaviorXId: String,
        clickBehaviorXUrl: String,
        clickBehaviorUrl: String,
        clickBehaviorPage: String,
        pageTitle: String,
        clickBehaviorAddress: String
    ) {
        Logger.instance.d("jump")
        // Once clearContext has run, the null check makes jump return without routing.
        context?.let {
            ActionRouter.route(
                clickBehavior,
                clickBehaviorXId,
                clickBehaviorXUrl,
                clickBehaviorUrl,
                clickBehaviorPage,
                pageTitle,
                clickBehaviorAddress,
                null,
                it,
                2
            )
        }
    }
}
