/*
 * Adds the "login" host's named interceptor, mapping "user.login" to the LoginInterceptor class,
 * and contributes no global interceptors.
 */
package com.xiaojinzi.component.impl.interceptor;

import com.dortatia.login.LoginInterceptor;

import java.util.Collections;
import java.util.List;

/**
 * 这是自动生成的类,请不要修改
 */
public final class LoginInterceptorGenerated extends ModuleInterceptorImpl {

    @Override
    public String getHost() {
        return "login";
    }

    @Override
    public List<InterceptorBean> globalInterceptorList() {
        return Collections.emptyList();
    }

    @Override
    protected void initInterceptorMap() {
        // The inherited setup runs first, then this entry is added to the inherited
        // interceptorMap.
        super.initInterceptorMap();
        interceptorMap.put("user.login", LoginInterceptor.class);
        
    }

}
