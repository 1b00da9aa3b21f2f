// Stand-in for the Component router 1.x (not served here): one named interceptor of a route, with its priority.
package com.xiaojinzi.component.bean;

public final class PageInterceptorBean {

    private final int priority;
    private final String stringInterceptor;

    public PageInterceptorBean(int priority, String stringInterceptor) {
        this.priority = priority;
        this.stringInterceptor = stringInterceptor;
    }

    public int getPriority() {
        return priority;
    }

    public String getStringInterceptor() {
        return stringInterceptor;
    }
}
