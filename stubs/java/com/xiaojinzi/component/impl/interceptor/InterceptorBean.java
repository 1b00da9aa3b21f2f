// Stand-in for the Component router 1.x (not served here): a global interceptor with its priority.
package com.xiaojinzi.component.impl.interceptor;

import com.xiaojinzi.component.impl.RouterInterceptor;

public final class InterceptorBean {

    public final int priority;
    public final RouterInterceptor interceptor;

    public InterceptorBean(int priority, RouterInterceptor interceptor) {
        this.priority = priority;
        this.interceptor = interceptor;
    }
}
