/*
 * Registers the "message" host's two routes, "message/messageActivity" and
 * "message/messageDetailActivity", in the inherited routerBeanMap. Both have an empty description
 * and one "user.login" page interceptor, so every page here goes through that interceptor.
 */
package com.xiaojinzi.component.impl;

import com.dortatia.message.activity.MessageActivity;
import com.dortatia.message.activity.PayMessageDetailActivity;
import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

public final class MessageRouterGenerated extends ModuleRouterImpl {
    @Override
    public String getHost() {
        return "message";
    }

    @Override
    public void initMap() {
        // The parent's initMap runs before these entries are put.
        super.initMap();
        RouterBean messageBean = new RouterBean();
        messageBean.setDesc("");
        messageBean.setTargetClass(MessageActivity.class);
        // A capacity of 1 fits the single interceptor added on the next line.
        messageBean.setPageInterceptors(new ArrayList<>(1));
        messageBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
        routerBeanMap.put("message/messageActivity", messageBean);
        RouterBean messageDetailBean = new RouterBean();
        messageDetailBean.setDesc("");
        messageDetailBean.setTargetClass(PayMessageDetailActivity.class);
        messageDetailBean.setPageInterceptors(new ArrayList<>(1));
        messageDetailBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
        routerBeanMap.put("message/messageDetailActivity", messageDetailBean);
    }

}
