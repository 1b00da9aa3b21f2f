// Stand-in for the Component router 1.x (not served here): the outcome of a route started for a result.
package com.xiaojinzi.component.impl;

public interface BiCallback<T> {

    void onSuccess(RouterResult result, T t);

    void onError(RouterErrorResult errorResult);

    void onCancel(RouterRequest request);
}
