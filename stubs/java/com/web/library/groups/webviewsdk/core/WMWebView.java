// Stand-in for the mall web-view SDK's WMWebView (vendor SDK, not served): a WebView that sends the app ticket with each page, lets pages report an expired login, and picks files for them.
package com.web.library.groups.webviewsdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Collections;

public class WMWebView extends WebView {
    public static final int REQUEST_FILE_CHOOSER = 0x5701;
    private ValueCallback<Uri[]> filePathCallback;

    public WMWebView(Context context) {
        this(context, null);
    }

    public WMWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
        addJavascriptInterface(new Bridge(), "WMSdk");
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                Activity activity = activity();
                if (activity == null) return false;
                filePathCallback = callback;
                activity.startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER);
                return true;
            }
        });
    }

    /** Without a ticket the page cannot sign in, so the SDK reports the login as expired. */
    @Override
    public void loadUrl(String url) {
        String ticket = WebViewSdk.getInstance().getAppTicket();
        if (ticket == null || ticket.isEmpty()) {
            super.loadUrl(url);
            WebViewSdk.getInstance().notifyAuthExpired();
        } else {
            super.loadUrl(url, Collections.singletonMap("App-Ticket", ticket));
        }
    }

    /** Hands a file chosen for a page back to it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE_CHOOSER || filePathCallback == null) return;
        filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        filePathCallback = null;
    }

    private Activity activity() {
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    private static class Bridge {
        @JavascriptInterface
        public String getAppTicket() {
            return WebViewSdk.getInstance().getAppTicket();
        }

        @JavascriptInterface
        public void authExpired() {
            WebViewSdk.getInstance().notifyAuthExpired();
        }
    }
}
