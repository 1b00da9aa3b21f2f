/*
 * Implements MessageApi with RxRouter requests on host "message". The message list is opened for a
 * result, while a message detail is opened without one.
 */
package com.dortatia.routermodule.api;

import android.content.Context;

import com.xiaojinzi.component.bean.ActivityResult;
import com.xiaojinzi.component.impl.RxRouter;

import io.reactivex.Completable;
import io.reactivex.Single;

public final class MessageApiRouterApiGenerated implements MessageApi {

    @Override
    public Single<ActivityResult> goToMessageList(Context context,
                                             Integer type) {
        // type is sent as an Integer extra under "type"; a null type is passed through as null.
        return RxRouter
                .with(context)
                .host("message")
                .path("messageActivity")
                .putSerializable("type", type)
                .requestCodeRandom()
                .activityResultCall();
    }

    /**
     * Sends the message id under key "id"; the returned Completable carries nothing back.
     */
    @Override
    public Completable goToPayMessageDetail(Context context,
                                          String id) {
        return RxRouter
                .with(context)
                .host("message")
                .path("messageDetailActivity")
                .putString("id", id)
                .call();
    }
}
