/*
 * Implements LoginApi with RxRouter requests on host "login". Every method takes a random request
 * code and returns the opened screen's ActivityResult as a Single.
 */
package com.dortatia.routermodule.api;

import android.content.Context;

import com.xiaojinzi.component.bean.ActivityResult;
import com.xiaojinzi.component.impl.RxRouter;

import io.reactivex.Single;

public final class LoginApiRouterApiGenerated implements LoginApi {

    /**
     * goToLoginPhone and goToLoginPwd differ only in path; both pass type as a primitive int
     * extra, so a value is always present.
     */
    @Override
    public Single<ActivityResult> goToLoginPhone(Context context,
                                            int type) {
        return RxRouter
            .with(context)
                .host("login")
                    .path("loginPhone")
                .putInt("type", type)
            .requestCodeRandom()
                .activityResultCall();
    }
    @Override
    public Single<ActivityResult> goToLoginPwd(Context context,
                                          int type) {
        return RxRouter
            .with(context)
                .host("login")
                    .path("loginPwd")
                .putInt("type", type)
            .requestCodeRandom()
                .activityResultCall();
    }
    /**
     * Uses path "endCode", with title as its only string extra.
     */
    @Override
    public Single<ActivityResult> geToEditPwd(Context context,
                                         String title) {
        return RxRouter
            .with(context)
                .host("login")
                    .path("endCode")
                .putString("title", title)
            .requestCodeRandom()
                .activityResultCall();
    }
}
