// Stand-in for the Component router 1.x (not served here): a route that started its target.
package com.xiaojinzi.component.impl;

public final class RouterResult {

    private final RouterRequest originalRequest;

    public RouterResult(RouterRequest originalRequest) {
        this.originalRequest = originalRequest;
    }

    public RouterRequest getOriginalRequest() {
        return originalRequest;
    }
}
