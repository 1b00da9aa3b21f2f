// Stand-in for the Component router 1.x (not served here): a step before a route starts; it proceeds the chain, or ends it through the callback.
package com.xiaojinzi.component.impl;

public interface RouterInterceptor {

    void intercept(Chain chain) throws Exception;

    interface Chain {

        RouterRequest request();

        Callback callback();

        void proceed(RouterRequest request);
    }

    interface Callback {

        void onSuccess(RouterResult result);

        void onError(Throwable error);
    }
}
