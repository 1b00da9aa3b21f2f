/*
 * Fills the route table for the "call" host with three entries, mapping call/live, call/VideoCall
 * and call/callActivity to their activity classes. initMap first lets the inherited setup run. For
 * each route it then builds a new RouterBean, attaches a one-element list holding the "user.login"
 * page interceptor and stores the bean under its key. getHost returns the same "call" prefix the
 * keys carry.
 */
package com.xiaojinzi.component.impl;

import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 呼叫模块路由生成类
 */
@SuppressWarnings("all")
final public class CallRouterGenerated extends ModuleRouterImpl {

    @Override
    public void initMap() {
        super.initMap();
        RouterBean temp;
        List<PageInterceptorBean> pageInterceptors;

        // 构造路由
        temp = new RouterBean();
                    temp.setDesc("");
                temp.setTargetClass(com.dortatia.call.activity.LiveActivity.class);
                // Capacity 1 matches the single interceptor added next; the list still starts with
                // size 0.
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
                        pageInterceptors = temp.getPageInterceptors();
                        pageInterceptors.add(new PageInterceptorBean(0, "user.login"));
                        routerBeanMap.put("call/live", temp);

        // 构造路由
        temp = new RouterBean();
                    temp.setDesc("");
                temp.setTargetClass(com.dortatia.call.activity.VideoCallActivity.class);
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
                        pageInterceptors = temp.getPageInterceptors();
                        pageInterceptors.add(new PageInterceptorBean(0, "user.login"));
                        // The key mixes case, so it must be requested exactly as spelled here.
                        routerBeanMap.put("call/VideoCall", temp);

        // 构造路由
        temp = new RouterBean();
                    temp.setDesc("");
                temp.setTargetClass(com.dortatia.call.activity.CallActivity.class);
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
                        pageInterceptors = temp.getPageInterceptors();
                        pageInterceptors.add(new PageInterceptorBean(0, "user.login"));
                        routerBeanMap.put("call/callActivity", temp);
    }

    @Override
    public String getHost() {
        return "call";
    }

}
