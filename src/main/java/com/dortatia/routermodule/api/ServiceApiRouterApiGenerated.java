/*
 * Implements ServiceApi by turning each call into an RxRouter request on host "service". Each
 * argument is put into the route's extras under a key equal to its parameter name. The Completable
 * methods only navigate. goToWebViewForResult adds a random request code and ends with
 * activityResultCall, so its Single carries the opened page's ActivityResult. Four methods share
 * the "webView" path and differ only in which extras they send.
 */
package com.dortatia.routermodule.api;

import com.xiaojinzi.component.impl.RxRouter;

public final class ServiceApiRouterApiGenerated implements ServiceApi{

    
    @Override
    public io.reactivex.Completable goToWebView (android.content.Context context, java.lang.String type, java.lang.String title, java.lang.String url, java.lang.String id, int resourceType, int kind) {
        // Sends all six web-view extras: four strings, plus resourceType and kind as ints that the
        // receiving page must read with the int getter.
        return RxRouter.with(context)
            .host("service")
            .path("webView")
            .putString("type", type)
            .putString("title", title)
            .putString("url", url)
            .putString("id", id)
            .putInt("resourceType", resourceType)
            .putInt("kind", kind)
            .call();
    }
    
    /**
     * Same "webView" route as goToWebView but with only "type" and "id", so the target page finds
     * no title, url, resourceType or kind extras in this request.
     */
    @Override
    public io.reactivex.Completable goToWebViewF (android.content.Context context, java.lang.String type, java.lang.String id) {
        return RxRouter.with(context)
            .host("service")
            .path("webView")
            .putString("type", type)
            .putString("id", id)
            .call();
    }
    
    @Override
    public io.reactivex.Completable goToGDitem (android.content.Context context, java.lang.String title, java.lang.String id) {
        // Opens path "gdItem" with a title and id.
        return RxRouter.with(context)
            .host("service")
            .path("gdItem")
            .putString("title", title)
            .putString("id", id)
            .call();
    }
    
    @Override
    public io.reactivex.Single<com.xiaojinzi.component.bean.ActivityResult> goToWebViewForResult (android.content.Context context, java.lang.String type, java.lang.String title, java.lang.String url, java.lang.String id, int resourceType, int kind) {
        // Carries the same extras as goToWebView. requestCodeRandom gives this launch its own
        // request code, so the returned result can be matched to this call.
        return RxRouter.with(context)
            .host("service")
            .path("webView")
            .putString("type", type)
            .putString("title", title)
            .putString("url", url)
            .putString("id", id)
            .putInt("resourceType", resourceType)
            .putInt("kind", kind)
            .requestCodeRandom()
            .activityResultCall();
    }
    
    @Override
    public io.reactivex.Completable goToWebViewPay (android.content.Context context, java.lang.String title, java.lang.String url) {
        // Uses the path string "webviewPay", which is a separate route from "webView" even though
        // both carry a title and url.
        return RxRouter.with(context)
            .host("service")
            .path("webviewPay")
            .putString("title", title)
            .putString("url", url)
            .call();
    }
    
    
}
