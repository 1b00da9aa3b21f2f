/*
 * Declares one named interceptor for the "mine" host, "area", backed by AreaInterceptor, and an
 * empty global interceptor list.
 */
package com.xiaojinzi.component.impl.interceptor;

import com.dortatia.mine.AreaInterceptor;

import java.util.Collections;
import java.util.List;

/**
 * 这是自动生成的类,请不要修改
 */
public final class MineInterceptorGenerated extends ModuleInterceptorImpl {

    @Override
    public String getHost() {
        return "mine";
    }

    @Override
    public List<InterceptorBean> globalInterceptorList() {
        return Collections.emptyList();
    }

    @Override
    protected void initInterceptorMap() {
        super.initInterceptorMap();
        // Stores the class object, not an instance.
        interceptorMap.put("area", AreaInterceptor.class);
        
    }

}
