/*
 * Registers the single route of the "app" host: the key "app/main" maps to MainActivity with an
 * empty interceptor list, so no page interceptors are attached to it.
 */
package com.xiaojinzi.component.impl;

import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

@SuppressWarnings("all")
final public class AppRouterGenerated extends ModuleRouterImpl {

    @Override
    public void initMap() {
        super.initMap();
        RouterBean temp;

        // 构造路由
        temp = new RouterBean();
                    temp.setDesc("mainactivity");
                temp.setTargetClass(com.dortatia.wkcommunity.MainActivity.class);
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
                        routerBeanMap.put("app/main", temp);
    }

    @Override
    public String getHost() {
        // Matches the "app/" prefix of the only key above.
        return "app";
    }

}
