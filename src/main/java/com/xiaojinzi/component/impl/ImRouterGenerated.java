/*
 * Fills the route table for the "im" host with three chat screens. Each route gets a fresh
 * RouterBean and is stored under an "im/" key. The chat and original-image screens carry no page
 * interceptors, while the conversation list carries "user.login" followed by "area".
 */
package com.xiaojinzi.component.impl;

import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天模块路由生成类
 */
@SuppressWarnings("all")
final public class ImRouterGenerated extends ModuleRouterImpl {

    @Override
    public void initMap() {
        super.initMap();
        RouterBean temp;
        List<PageInterceptorBean> pageInterceptors;

        // 构造路由
        temp = new RouterBean();
                    temp.setDesc("聊天");
                temp.setTargetClass(com.dortatia.im.activity.ChatActivity.class);
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
                        routerBeanMap.put("im/chat", temp);

        // 构造路由
        temp = new RouterBean();
                    temp.setDesc("聊天查看原图");
                temp.setTargetClass(com.dortatia.im.activity.ShowOriginImageActivity.class);
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
                        routerBeanMap.put("im/showOriginImage", temp);

        // 构造路由
        temp = new RouterBean();
                    temp.setDesc("聊天会话列表");
                temp.setTargetClass(com.dortatia.im.activity.ConversationListActivity.class);
                // Capacity 2 is sized for the two adds below, so the list does not grow.
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(2));
                        pageInterceptors = temp.getPageInterceptors();
                        pageInterceptors.add(new PageInterceptorBean(0, "user.login"));

                        // Appended after "user.login", so the list holds the login entry first and
                        // "area" second.
                        pageInterceptors.add(new PageInterceptorBean(0, "area"));
                        routerBeanMap.put("im/conversationList", temp);
    }

    @Override
    public String getHost() {
        return "im";
    }

}
