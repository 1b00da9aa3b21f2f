/*
 * Implements MallApi with RxRouter requests on host "mall". Every method sends its request with
 * call() and completes without a result, passing any arguments as extras under their parameter
 * names.
 */
package com.dortatia.routermodule.api;

import android.content.Context;

import com.xiaojinzi.component.impl.RxRouter;

import io.reactivex.Completable;

public final class MallApiRouterApiGenerated implements MallApi {

    /**
     * geToMall and geToMall2 differ only in path: "mallActivity" versus "mallActivity2".
     */
    @Override
    public Completable geToMall(Context context) {
        return RxRouter
                .with(context)
                .host("mall")
                .path("mallActivity")
                .call();
    }

    @Override
    public Completable geToMall2(Context context) {
        return RxRouter
                .with(context)
                .host("mall")
                .path("mallActivity2")
                .call();
    }

    @Override
    public Completable goToSearchGoods(Context context) {
        return RxRouter
                .with(context)
                .host("mall")
                .path("searchGoodsActivity")
                .call();
    }

    /**
     * title and pageId are both sent as string extras for the "goodsActivity" screen.
     */
    @Override
    public Completable goToGoods(Context context,
                               String title,
                               String pageId) {
        return RxRouter
                .with(context)
                .host("mall")
                .path("goodsActivity")
                .putString("title", title)
                .putString("pageId", pageId)
                .call();
    }

    /**
     * index is a primitive int extra, so the order screen always receives a value.
     */
    @Override
    public Completable goToGoodsOrder(Context context,
                              int index) {
        return RxRouter
                .with(context)
                .host("mall")
                .path("goodsOrder")
                .putInt("index", index)
                .call();
    }
}
