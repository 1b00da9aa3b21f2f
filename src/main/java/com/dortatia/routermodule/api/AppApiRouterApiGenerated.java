/*
 * Implements AppApi with one RxRouter request to host "app", path "main", with no extras; it
 * completes without returning a result.
 */
package com.dortatia.routermodule.api;

import android.content.Context;

import com.xiaojinzi.component.impl.RxRouter;

import io.reactivex.Completable;

public final class AppApiRouterApiGenerated implements AppApi {

    @Override
    public Completable goToAppMain(Context context) {
        return RxRouter
            .with(context)
                .host("app")
                    .path("main")
                    .call();
    }
}
