// Stand-in for the Component router 1.x (not served here): routes as Completable, or Single<ActivityResult> for a result.
package com.xiaojinzi.component.impl;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.xiaojinzi.component.bean.ActivityResult;
import com.xiaojinzi.component.error.NavigationFailException;

import io.reactivex.Completable;
import io.reactivex.Single;

public class RxRouter {

    public static RxNavigator with(Context context) {
        return new RxNavigator(context, null);
    }

    public static RxNavigator with(Fragment fragment) {
        return new RxNavigator(null, fragment);
    }

    public static <T> T withApi(Class<T> apiClass) {
        return Router.withApi(apiClass);
    }

    public static final class RxNavigator extends Navigator<RxNavigator> {

        RxNavigator(Context context, Fragment fragment) {
            super(context, fragment);
        }

        /** Completes once the target is started. */
        public Completable call() {
            return Completable.create(emitter -> forward(new Callback() {
                @Override
                public void onSuccess(RouterResult result) {
                    emitter.onComplete();
                }

                @Override
                public void onError(RouterErrorResult errorResult) {
                    emitter.tryOnError(errorResult.getError());
                }

                @Override
                public void onCancel(RouterRequest request) {
                    emitter.tryOnError(new NavigationFailException("route '" + request.getUri() + "' canceled"));
                }

                @Override
                public void onEvent(RouterResult result, RouterErrorResult errorResult) {
                }
            }));
        }

        /** Emits what the target gives back when it finishes. */
        public Single<ActivityResult> activityResultCall() {
            return Single.create(emitter -> forwardForResult(new BiCallback<ActivityResult>() {
                @Override
                public void onSuccess(RouterResult result, ActivityResult activityResult) {
                    emitter.onSuccess(activityResult);
                }

                @Override
                public void onError(RouterErrorResult errorResult) {
                    emitter.tryOnError(errorResult.getError());
                }

                @Override
                public void onCancel(RouterRequest request) {
                    emitter.tryOnError(new NavigationFailException("route '" + request.getUri() + "' canceled"));
                }
            }));
        }
    }
}
