/*
 * Builds the route table for the "service" host. initMap fills the inherited routerBeanMap with
 * three entries. Each key is the host, a slash and a path, and each value is a RouterBean holding
 * a description, the activity class to open and an empty page-interceptor list.
 */
package com.xiaojinzi.component.impl;

import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

/**
 * 路由表,注册这个组件中所有的路由信息
 */
public final class ServiceRouterGenerated extends ModuleRouterImpl {

    @Override
    public String getHost() {
        return "service";
    }

    @Override
    public void initMap() {
        // The base initMap runs first, so the three puts below are added on top of whatever it set
        // up.
        super.initMap();

        RouterBean tempRouterBean;

        tempRouterBean = new RouterBean();
        tempRouterBean.setDesc("光大子项目页面");
        tempRouterBean.setTargetClass(com.dortatia.service.activity.ItemGDActivity.class);
        // An empty list of capacity 0 rather than null, so this route has no page interceptors to
        // run.
        tempRouterBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
        routerBeanMap.put("service/gdItem", tempRouterBean);

        tempRouterBean = new RouterBean();
        tempRouterBean.setDesc("加载H5页面");
        tempRouterBean.setTargetClass(com.dortatia.service.activity.WebViewActivity.class);
        tempRouterBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
        routerBeanMap.put("service/webView", tempRouterBean);

        tempRouterBean = new RouterBean();
        tempRouterBean.setDesc("加载H5支付页面");
        tempRouterBean.setTargetClass(com.dortatia.service.activity.PayWebViewActivity.class);
        tempRouterBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
        routerBeanMap.put("service/webviewPay", tempRouterBean);

    }

}
