// Stand-in for the Component router 1.x (not served here): the outcome of a forward.
package com.xiaojinzi.component.impl;

public interface Callback {

    void onSuccess(RouterResult result);

    void onError(RouterErrorResult errorResult);

    void onCancel(RouterRequest request);

    /** After onSuccess or onError, with the one that happened. */
    void onEvent(RouterResult result, RouterErrorResult errorResult);
}
