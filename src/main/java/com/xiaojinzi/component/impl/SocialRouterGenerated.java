/*
 * Builds the route table for the "social" host by putting fourteen entries into the inherited
 * routerBeanMap. Each entry maps a "social/" key to a RouterBean with a description, a target
 * activity class and a list of page interceptors named by string. Eight routes list "user.login",
 * one of those also lists "area", and the other six get an empty list. One local variable is
 * reassigned to a fresh bean for each route, so no two entries share a bean.
 */
package com.xiaojinzi.component.impl;

import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

/**
 * 路由表,注册这个组件中所有的路由信息
 */
public final class SocialRouterGenerated extends ModuleRouterImpl {

    /**
     * Every key put in initMap begins with this host and a slash, so the two must stay in step
     * when either is renamed.
     */
    @Override
    public String getHost() {
        return "social";
    }

    @Override
    public void initMap() {
        // Base setup runs before any put, so these fourteen entries are added after it.
        super.initMap();

        // Only a holder. Each block assigns a new RouterBean before setting its fields, so filling
        // one route never alters a bean already stored in the map.
        RouterBean tempRouterBean;

        tempRouterBean = new RouterBean();
        tempRouterBean.setDesc("搜索");
        tempRouterBean.setTargetClass(com.dortatia.social.activity.SearchActivity.class);
        // The capacity equals the number of interceptors added on the next line, here one.
        // setPageInterceptors runs first so that the following add goes into the list created on
        // this line.
        tempRouterBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
        // The interceptor is referred to by the name "user.login". The first constructor argument
        // is 0 for every interceptor in this table.
        tempRouterBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
        routerBeanMap.put("social/searchActivity", tempRouterBean);

        tempRouterBean = new RouterBean();
        tempRouterBean.setDesc("帖子详情");
        tempRouterBean.setTargetClass(com.dortatia.social.activity.PostDetailsActivity.class);
        tempRouterBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
        tempRouterBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
        routerBeanMap.put("social/postDetailsActivity", tempRouterBean);

        tempRouterBean = new RouterBean();
        tempRouterBean.setDesc("个人主页");
        tempRouterBean.setTargetClass(com.dortatia.social.activity.PersonalCenterActivity.class);
        tempRouterBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
        tempRouterBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
        routerBeanMap.put("social/socialPersonalCenterActivity", tempRouterBean);

        tempRouterBean = new RouterBean();
        tempRouterBean.setDesc("发布帮帮");
        tempRouterBean.setTargetClass(com.dortatia.social.activity.CreateHelpActivity.class);
        // A route with no interceptor still gets a list, empty with capacity 0, instead of null.
        tempRouterBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
        routerBeanMap.put("social/createHelpActivity", tempRouterBean);

        tempRouterBean = new RouterBean();
        tempRouterBean.setDesc("圈子首页");
        tempRouterBean.setTargetClass(com.dortatia.social.activity.CircleOverviewActivity.class);
        tempRouterBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
        routerBeanMap.put("social/circleOverviewActivity", tempRouterBean);

        tempRouterBean = new RouterBean();
        tempRouterBean.setDesc("发现圈子");
        tempRouterBean.setTargetClass(com.dortatia.social.activity.FoundCircleActivity.class);
        tempRouterBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
        routerBeanMap.put("social/foundCircleActivity", tempRouterBean);

        tempRouterBean = new RouterBean();
        tempRouterBean.setDesc("我的帮帮");
        tempRouterBean.setTargetClass(com.dortatia.social.activity.MyHelpListActivity.class);
        // Capacity 2 for the two adds below. ArrayList keeps them in the order added: "user.login"
        // first, then "area".
        tempRouterBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(2));
        tempRouterBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
        tempRouterBean.getPageInterceptors().add(new PageInterceptorBean(0, "area"));
        routerBeanMap.put("social/myHelpActivity", tempRouterBean);

        tempRouterBean = new RouterBean();
        tempRouterBean.setDesc("发布圈子内容");
        tempRouterBean.setTargetClass(com.dortatia.social.activity.CreateCircleActivity.class);
        tempRouterBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
        routerBeanMap.put("social/createCircleActivity", tempRouterBean);

        tempRouterBean = new RouterBean();
        tempRouterBean.setDesc("发布帖子");
        tempRouterBean.setTargetClass(com.dortatia.social.activity.PostingActivity.class);
        tempRouterBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
        tempRouterBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
        // Keys are stored exactly as written, so this path keeps its capital first letter unlike
        // most others here.
        routerBeanMap.put("social/PostingActivity", tempRouterBean);

        tempRouterBean = new RouterBean();
        tempRouterBean.setDesc("圈子详情");
        tempRouterBean.setTargetClass(com.dortatia.social.activity.CircleDetailsActivity.class);
        tempRouterBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
        tempRouterBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
        routerBeanMap.put("social/circleDetailsActivity", tempRouterBean);

        tempRouterBean = new RouterBean();
        tempRouterBean.setDesc("举报");
        tempRouterBean.setTargetClass(com.dortatia.social.activity.ReportActivity.class);
        tempRouterBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
        routerBeanMap.put("social/reportActivity", tempRouterBean);

        tempRouterBean = new RouterBean();
        tempRouterBean.setDesc("帮帮详情");
        tempRouterBean.setTargetClass(com.dortatia.social.activity.HelpDetailsActivity.class);
        tempRouterBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
        tempRouterBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
        routerBeanMap.put("social/helpDetailsActivity", tempRouterBean);

        tempRouterBean = new RouterBean();
        tempRouterBean.setDesc("系统相册");
        tempRouterBean.setTargetClass(com.dortatia.social.activity.PhotoAlbumActivity.class);
        tempRouterBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
        // This path is stored in upper case with underscores, in a different style from the
        // camel-case paths around it.
        routerBeanMap.put("social/PHOTO_ALBUM_ACTIVITY", tempRouterBean);

        tempRouterBean = new RouterBean();
        // The description names three numbered cases, but only one route is stored for them.
        // Choosing among them is not done in this table.
        tempRouterBean.setDesc("1我的动态/2我喜欢的/3我收藏的");
        tempRouterBean.setTargetClass(com.dortatia.social.activity.MyDynamicActivity.class);
        tempRouterBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
        tempRouterBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
        routerBeanMap.put("social/myDynamicActivity", tempRouterBean);

    }

}
