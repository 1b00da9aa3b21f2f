/*
 * Holds the WebView exposed to page scripts and evaluates calls shaped as
 * javascript:bridge.method(arg) on the main thread through MainThreadUtils.
 */
package com.dortatia.mall;

import android.util.Log;

import com.tencent.smtt.sdk.WebView;

public class JSBridgeControler {

    private WebView webView;

    public JSBridgeControler(WebView webView) {
        this.webView = webView;
    }

    /**
     * arg is inserted verbatim, so a string argument must carry its own quotes. For example,
     * method pay with arg 'ok' on bridge X evaluates X.pay('ok').
     */
    private void callJavaScript(final String methodName, final String arg, final String bridgeName) {
        if (webView != null) {
            Log.e("callJavaScript===>", "javascript:" + bridgeName + "." + methodName + "(" + arg + ")");
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("Thread===>", "thread:" + Thread.currentThread().getName() + "  ThreadId: " + Thread.currentThread().getId());
                    webView.evaluateJavascript("javascript:" + bridgeName + "." + methodName + "(" + arg + ")", null);
                }
            });
        } }



}
