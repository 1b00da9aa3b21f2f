/*
 * Bridges calls from the H5 page in the WebView to native actions. Each method the page can call
 * either forwards to the WebViewIntentListener, sends a broadcast, or routes through ActionRouter.
 * Once onDestroy clears the listener, every call except go does nothing. goPay is the only method
 * that answers the page directly: it calls the page's payResult function when its argument is
 * blank.
 */
package com.dortatia.service

import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface

import com.google.gson.Gson
import com.tencent.smtt.sdk.WebView
import com.dortatia.common.ActionRouter
import com.dortatia.common.tools.Logger
import com.dortatia.service.module.AppletsBean
import com.dortatia.service.module.ShareBean

/**
 * 供H5调用的原生指令接口
 */
class MyJavascriptInterface(
    web: WebView,
    var mwebViewIntentListener: WebViewIntentListener?,
    val mContext: Context
) {
    var webView: WebView = web
    /**
     * After this runs, the listener-based calls and the jump call stop having any effect, but go
     * still broadcasts.
     */
    fun onDestroy() {
        mwebViewIntentListener = null
    }

    @JavascriptInterface
    fun goPay(info: String) {
        Logger.instance.d(info)
        // Input that is empty or only whitespace gets a result with code 500 sent back to the
        // page, and no payment is requested.
        if (info.isBlank()) {
            val holder: ValueHolder<Any> = ValueHolder()
            holder.intValue = 500
            holder.value = ""
            holder.setText("参数不能为空")
            // The loadUrl call is posted to the WebView because bridge calls arrive off the UI
            // thread.
            webView.post { webView.loadUrl("javascript:payResult('${Gson().toJson(holder)}')") }
            return
        }
        // The fields come straight from the page's JSON. This entry point always passes true for
        // isShadow and an empty title.
        val pay = Gson().fromJson(info, Pay::class.java)
        mwebViewIntentListener?.requestPay(true, pay, "")
    }

    /**
     * 通用支付成功调此方法
     */
    @JavascriptInterface
    fun go() {
        // Sends a "PaySuccess" broadcast with payCode 0 to any registered receiver, without using
        // the listener.
        val intent = Intent()
        intent.action = "PaySuccess"
        intent.putExtra("payCode", 0)
        mContext.sendBroadcast(intent)
    }


    /**
     * 关闭Web
     */
    @JavascriptInterface
    fun finish() {
        mwebViewIntentListener?.webFinish()
    }

    /**
     * 扫码
     */
    @JavascriptInterface
    fun openScanCode() {
        mwebViewIntentListener?.openSweepCode()
    }

    /**
     * 打开小程序
     */
    @JavascriptInterface
    fun openApplets(info: String) {
        val bean = Gson().fromJson(info, AppletsBean::class.java)
        // If Gson returns null for the input, the call is ignored.
        if (bean != null) {
            mwebViewIntentListener?.openApplet(bean.appId, bean.path, bean.appId2)
        }
    }

    /**
     * 分享
     */
    @JavascriptInterface
    fun share(info: String) {
        Logger.instance.d(info)
        val bean = Gson().fromJson(info, ShareBean::class.java)
        if (bean != null) {
            mwebViewIntentListener?.share(bean.title, bean.url, bean.message)
        }
    }

    /**
     * 跳转登入
     */
    @JavascriptInterface
    fun goToLogin() {
        Logger.instance.d("goToLogin()")
        mwebViewIntentListener?.goToLogin()
    }

    /**
     * 支付成功
     */
    @JavascriptInterface
    fun paySuccess() {
        mwebViewIntentListener?.paySuccess()
    }

    /**
     * 跳转选择小区
     */
    @JavascriptInterface
    fun goToSelectArea() {
        mwebViewIntentListener?.goToSelectArea()
    }

    /**
     * 页面路由跳转
     */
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
        // The listener is not passed to the route. It only decides whether routing happens, so
        // jumps stop after onDestroy.
        if (mwebViewIntentListener != null) {
            ActionRouter.route(
                clickBehavior,
                clickBehaviorXId,
                clickBehaviorXUrl,
                clickBehaviorUrl,
                clickBehaviorPage,
                pageTitle,
                clickBehaviorAddress,
                null,
                mContext,
                2
            )

        }
    }

    @JavascriptInterface
    fun jumpUserAddress() {
        mwebViewIntentListener?.jumpUserAddress()
    }

    @JavascriptInterface
    fun contactsStore(id: String) {
        if (mwebViewIntentListener == null) {
            return
        }

        mwebViewIntentListener?.contactsStore(id)
    }
}
