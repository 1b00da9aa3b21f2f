// Stand-in for the mall web-view SDK's WebViewSdk (vendor SDK, not served): holds the app ticket the mall pages sign in with.
package com.web.library.groups.webviewsdk.core;

import android.os.Handler;
import android.os.Looper;

public class WebViewSdk {
    public interface OnAuthExpiredListener {
        void onAuthExpired();
    }

    private static final WebViewSdk INSTANCE = new WebViewSdk();
    private OnAuthExpiredListener authExpiredListener;
    private String appTicket;

    public static WebViewSdk getInstance() {
        return INSTANCE;
    }

    public void setOnAuthExpiredListener(OnAuthExpiredListener listener) {
        authExpiredListener = listener;
    }

    public void setAppTicket(String ticket) {
        appTicket = ticket;
    }

    public String getAppTicket() {
        return appTicket;
    }

    /** Called when a mall page finds no valid ticket; the listener runs on the main thread. */
    public void notifyAuthExpired() {
        OnAuthExpiredListener l = authExpiredListener;
        if (l != null) new Handler(Looper.getMainLooper()).post(l::onAuthExpired);
    }
}
