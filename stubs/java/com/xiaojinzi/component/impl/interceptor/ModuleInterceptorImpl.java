// Stand-in for the Component router 1.x (not served here): base of the generated *InterceptorGenerated classes.
package com.xiaojinzi.component.impl.interceptor;

import com.xiaojinzi.component.impl.RouterInterceptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ModuleInterceptorImpl {

    /** interceptor name -> its class */
    protected final Map<String, Class<? extends RouterInterceptor>> interceptorMap = new HashMap<>();

    public abstract String getHost();

    public abstract List<InterceptorBean> globalInterceptorList();

    protected void initInterceptorMap() {
        interceptorMap.clear();
    }

    public Map<String, Class<? extends RouterInterceptor>> getInterceptorMap() {
        if (interceptorMap.isEmpty()) {
            initInterceptorMap();
        }
        return interceptorMap;
    }
}
