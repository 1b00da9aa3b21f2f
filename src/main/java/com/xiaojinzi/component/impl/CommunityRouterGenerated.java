/*
 * Fills the route table for the "community" host with 29 screens covering the message wall,
 * complaints, payments, repairs, visitor management, door access and surveys. initMap lets the
 * inherited setup run, then repeats one pattern per route: build a new RouterBean, set a
 * description and target activity, give it a list pre-sized to its interceptor count, add the
 * interceptor names and put it under a "community/" key. Fifteen routes carry "user.login" then
 * "area", eight carry only "user.login", and six carry none; no route carries "area" without
 * "user.login".
 */
package com.xiaojinzi.component.impl;

import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区路由生成类
 */
@SuppressWarnings("all")
 final public class CommunityRouterGenerated extends ModuleRouterImpl {

    @Override
    public void initMap() {
        // The inherited initMap runs before any put below, so every entry here is added after it
        // returns.
        super.initMap();
        // Reused for every route; it is reassigned to a new bean before each one, so beans already
        // stored are not touched by the setters that follow.
        RouterBean temp;
        // Only read for routes that add interceptors; for the others it keeps pointing at the
        // previous route's list and is left unused.
        List<PageInterceptorBean> pageInterceptors;

        // 构造路由
        temp = new RouterBean();
                    temp.setDesc("消息墙");
                temp.setTargetClass(com.dortatia.community.activity.NewsActivity.class);
                // Sized 2 for the two adds below: capacity 2 and size 0 here, then size 2 after
                // both adds, with no regrowth.
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(2));
                        pageInterceptors = temp.getPageInterceptors();
                        // The login entry is appended first; the area entry follows at index 1.
                        pageInterceptors.add(new PageInterceptorBean(0, "user.login"));

                        pageInterceptors.add(new PageInterceptorBean(0, "area"));
                        // No key in this method is used twice, so each put stores a different
                        // route.
                        routerBeanMap.put("community/messageWall", temp);

        // 构造路由
        temp = new RouterBean();
                    // Three routes share this complaint description (detail, list and submit); the
                    // key and target class are what set them apart.
                    temp.setDesc("社区投诉");
                temp.setTargetClass(com.dortatia.community.activity.ComplaintsDetailActivity.class);
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(2));
                        pageInterceptors = temp.getPageInterceptors();
                        pageInterceptors.add(new PageInterceptorBean(0, "user.login"));

                        pageInterceptors.add(new PageInterceptorBean(0, "area"));
                        // The detail key; the list and submit screens use community/complaintList
                        // and community/complaint.
                        routerBeanMap.put("community/complaintDetail", temp);

        // 构造路由
        temp = new RouterBean();
                    temp.setDesc("社区投诉");
                temp.setTargetClass(com.dortatia.community.activity.ComplaintsListActivity.class);
                // Same two-slot list as the detail route, filled with the same two names in the
                // same order.
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(2));
                        pageInterceptors = temp.getPageInterceptors();
                        pageInterceptors.add(new PageInterceptorBean(0, "user.login"));

                        pageInterceptors.add(new PageInterceptorBean(0, "area"));
                        routerBeanMap.put("community/complaintList", temp);

        // 构造路由
        temp = new RouterBean();
                    temp.setDesc("支付");
                temp.setTargetClass(com.dortatia.community.activity.PayActivity.class);
                // Capacity 0 and no adds: the payment route attaches no page interceptors of its
                // own.
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
                        // Unlike community/communityPayActivity, this key has an empty interceptor
                        // list.
                        routerBeanMap.put("community/pay", temp);

        // 构造路由
        temp = new RouterBean();
                    temp.setDesc("访客申请");
                temp.setTargetClass(com.dortatia.community.activity.VisitorsApplyActivity.class);
                // One slot for "user.login" alone; each route described as a visitor application
                // in this method carries only that entry and no "area".
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
                        pageInterceptors = temp.getPageInterceptors();
                        pageInterceptors.add(new PageInterceptorBean(0, "user.login"));

                        // Maps to VisitorsApplyActivity; community/visitorsApply2 further down
                        // maps to a different class, VisitApplyActivity.
                        routerBeanMap.put("community/visitorsApply", temp);

        // 构造路由
        temp = new RouterBean();
                    temp.setDesc("repair");
                temp.setTargetClass(com.dortatia.community.activity.RepairDetailActivity.class);
                // The repair detail route has no interceptors, whereas community/repair,
                // repairList and repairComment each carry both.
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
                        routerBeanMap.put("community/repairDetail", temp);

        // 构造路由
        temp = new RouterBean();
                    // QR-code door opening; it lists both login and area entries, like the
                    // identity card screen under community/identifyCard.
                    temp.setDesc("二维码开门");
                temp.setTargetClass(com.dortatia.community.activity.QRCodeDoorActivity.class);
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(2));
                        pageInterceptors = temp.getPageInterceptors();
                        pageInterceptors.add(new PageInterceptorBean(0, "user.login"));

                        pageInterceptors.add(new PageInterceptorBean(0, "area"));
                        // Key spelling differs from the class name QRCodeDoorActivity; lookups go
                        // by the key.
                        routerBeanMap.put("community/qrcodeDoor", temp);

        // 构造路由
        temp = new RouterBean();
                    // Shares the visitor-application description though it targets
                    // BlacklistActivity; the key names the screen.
                    temp.setDesc("访客申请");
                temp.setTargetClass(com.dortatia.community.activity.BlacklistActivity.class);
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
                        pageInterceptors = temp.getPageInterceptors();
                        pageInterceptors.add(new PageInterceptorBean(0, "user.login"));

                        // A second blacklist screen, BlackListBActivity, is stored under
                        // community/blackListB, so both keys must stay distinct.
                        routerBeanMap.put("community/blackList", temp);

        // 构造路由
        temp = new RouterBean();
                    // Identity card screen, registered with both entries in login-then-area order.
                    temp.setDesc("身份卡");
                temp.setTargetClass(com.dortatia.community.activity.IdentifyCardActivity.class);
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(2));
                        pageInterceptors = temp.getPageInterceptors();
                        pageInterceptors.add(new PageInterceptorBean(0, "user.login"));

                        pageInterceptors.add(new PageInterceptorBean(0, "area"));
                        routerBeanMap.put("community/identifyCard", temp);

        // 构造路由
        temp = new RouterBean();
                    temp.setDesc("访客申请");
                temp.setTargetClass(com.dortatia.community.activity.AccessRecordActivity.class);
                // Single-slot list for the login entry only.
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
                        pageInterceptors = temp.getPageInterceptors();
                        pageInterceptors.add(new PageInterceptorBean(0, "user.login"));

                        // Access-record key; its description repeats the visitor-application
                        // label.
                        routerBeanMap.put("community/accessRecord", temp);

        // 构造路由
        temp = new RouterBean();
                    temp.setDesc("活动详情");
                temp.setTargetClass(com.dortatia.community.activity.ActiveDetailActivity.class);
                // Activity detail carries an empty list, as do pay, repairDetail, allHybridApp,
                // scanCode and imageShow.
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
                        routerBeanMap.put("community/activeDetail", temp);

        // 构造路由
        temp = new RouterBean();
                    // Property fee payment; differs from community/pay in carrying both
                    // interceptor names.
                    temp.setDesc("物业缴费");
                temp.setTargetClass(com.dortatia.community.activity.CommunityPayActivity.class);
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(2));
                        pageInterceptors = temp.getPageInterceptors();
                        pageInterceptors.add(new PageInterceptorBean(0, "user.login"));

                        pageInterceptors.add(new PageInterceptorBean(0, "area"));
                        // The key keeps the "Activity" suffix, unlike most keys here, and must be
                        // requested with it.
                        routerBeanMap.put("community/communityPayActivity", temp);

        // 构造路由
        temp = new RouterBean();
                    temp.setDesc("社区投诉");
                // The submit screen of the three complaint routes, stored under the bare key
                // community/complaint.
                temp.setTargetClass(com.dortatia.community.activity.ComplaintsActivity.class);
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(2));
                        pageInterceptors = temp.getPageInterceptors();
                        pageInterceptors.add(new PageInterceptorBean(0, "user.login"));

                        pageInterceptors.add(new PageInterceptorBean(0, "area"));
                        routerBeanMap.put("community/complaint", temp);

        // 构造路由
        temp = new RouterBean();
                    temp.setDesc("全部应用");
                temp.setTargetClass(com.dortatia.community.activity.AllHybridAppActivity.class);
                // Listing all apps carries no page interceptor entries; the list stays empty with
                // size 0.
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
                        routerBeanMap.put("community/allHybridApp", temp);

        // 构造路由
        temp = new RouterBean();
                    temp.setDesc("报修评论");
                temp.setTargetClass(com.dortatia.community.activity.RepairCommentActivity.class);
                // Pre-sized for the two names appended below, matching the other repair routes
                // that carry interceptors.
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(2));
                        pageInterceptors = temp.getPageInterceptors();
                        pageInterceptors.add(new PageInterceptorBean(0, "user.login"));

                        pageInterceptors.add(new PageInterceptorBean(0, "area"));
                        routerBeanMap.put("community/repairComment", temp);

        // 构造路由
        temp = new RouterBean();
                    temp.setDesc("访客申请");
                temp.setTargetClass(com.dortatia.community.activity.TimeSelectActivity.class);
                // Time selection belongs to the visitor group by its description and, like that
                // group, lists only "user.login".
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
                        pageInterceptors = temp.getPageInterceptors();
                        pageInterceptors.add(new PageInterceptorBean(0, "user.login"));

                        routerBeanMap.put("community/timeSelect", temp);

        // 构造路由
        temp = new RouterBean();
                    temp.setDesc("访客申请");
                temp.setTargetClass(com.dortatia.community.activity.VisitorsRecordActivity.class);
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
                        pageInterceptors = temp.getPageInterceptors();
                        pageInterceptors.add(new PageInterceptorBean(0, "user.login"));

                        // Visitor records, stored under its own key beside visitorsApply,
                        // visitorsApply2 and visitorsDetail.
                        routerBeanMap.put("community/visitorsRecord", temp);

        // 构造路由
        temp = new RouterBean();
                    temp.setDesc("扫码页面");
                temp.setTargetClass(com.dortatia.community.activity.ScanCodeActivity.class);
                // Scanning opens with no interceptor entries; capacity 0 means the backing array
                // starts with no slots.
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
                        routerBeanMap.put("community/scanCode", temp);

        // 构造路由
        temp = new RouterBean();
                    // Repair list, the target of community/repairList; community/repair itself
                    // maps to RepairActivity.
                    temp.setDesc("报修列表");
                temp.setTargetClass(com.dortatia.community.activity.RepairOrderActivity.class);
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(2));
                        pageInterceptors = temp.getPageInterceptors();
                        pageInterceptors.add(new PageInterceptorBean(0, "user.login"));

                        pageInterceptors.add(new PageInterceptorBean(0, "area"));
                        routerBeanMap.put("community/repairList", temp);

        // 构造路由
        temp = new RouterBean();
                    temp.setDesc("通讯录");
                temp.setTargetClass(com.dortatia.community.activity.AddressBookActivity.class);
                // Capacity 2 equals the two adds, as for every route in this method: each list's
                // initial size hint matches its final size.
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(2));
                        pageInterceptors = temp.getPageInterceptors();
                        pageInterceptors.add(new PageInterceptorBean(0, "user.login"));

                        pageInterceptors.add(new PageInterceptorBean(0, "area"));
                        routerBeanMap.put("community/addressBook", temp);

        // 构造路由
        temp = new RouterBean();
                    // Payment history, grouped with the other fee screens (communityPayActivity,
                    // perpayPay, arrearsDetail) that all carry both names.
                    temp.setDesc("缴费记录");
                temp.setTargetClass(com.dortatia.community.activity.PaymentRecordActivity.class);
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(2));
                        pageInterceptors = temp.getPageInterceptors();
                        pageInterceptors.add(new PageInterceptorBean(0, "user.login"));

                        pageInterceptors.add(new PageInterceptorBean(0, "area"));
                        routerBeanMap.put("community/paymentRecord", temp);

        // 构造路由
        temp = new RouterBean();
                    temp.setDesc("预缴费用");
                temp.setTargetClass(com.dortatia.community.activity.PerPaymentActivity.class);
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(2));
                        pageInterceptors = temp.getPageInterceptors();
                        pageInterceptors.add(new PageInterceptorBean(0, "user.login"));

                        pageInterceptors.add(new PageInterceptorBean(0, "area"));
                        // The key reads perpayPay while the class is PerPaymentActivity; lookups
                        // go by the key string, so it must be used exactly as written.
                        routerBeanMap.put("community/perpayPay", temp);

        // 构造路由
        temp = new RouterBean();
                    // Description "repair" is shared with community/repairDetail, but only this
                    // route carries interceptors.
                    temp.setDesc("repair");
                temp.setTargetClass(com.dortatia.community.activity.RepairActivity.class);
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(2));
                        pageInterceptors = temp.getPageInterceptors();
                        pageInterceptors.add(new PageInterceptorBean(0, "user.login"));

                        pageInterceptors.add(new PageInterceptorBean(0, "area"));
                        routerBeanMap.put("community/repair", temp);

        // 构造路由
        temp = new RouterBean();
                    temp.setDesc("访客申请");
                // A separate class from VisitorsApplyActivity; both visitor-application screens
                // stay reachable under their own keys.
                temp.setTargetClass(com.dortatia.community.activity.VisitApplyActivity.class);
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
                        pageInterceptors = temp.getPageInterceptors();
                        pageInterceptors.add(new PageInterceptorBean(0, "user.login"));

                        routerBeanMap.put("community/visitorsApply2", temp);

        // 构造路由
        temp = new RouterBean();
                    // Community questionnaire, registered with login first and area second.
                    temp.setDesc("社区问卷");
                temp.setTargetClass(com.dortatia.community.activity.CommunityQuestionnaireActivity.class);
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(2));
                        pageInterceptors = temp.getPageInterceptors();
                        pageInterceptors.add(new PageInterceptorBean(0, "user.login"));

                        pageInterceptors.add(new PageInterceptorBean(0, "area"));
                        routerBeanMap.put("community/questionnaire", temp);

        // 构造路由
        temp = new RouterBean();
                    temp.setDesc("显示大图");
                temp.setTargetClass(com.dortatia.community.activity.ShowImageActivity.class);
                // Full-size image viewer with an empty interceptor list.
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
                        routerBeanMap.put("community/imageShow", temp);

        // 构造路由
        temp = new RouterBean();
                    temp.setDesc("访客申请");
                temp.setTargetClass(com.dortatia.community.activity.VisitorsDetailActivity.class);
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
                        pageInterceptors = temp.getPageInterceptors();
                        // The only entry in this one-slot list.
                        pageInterceptors.add(new PageInterceptorBean(0, "user.login"));

                        routerBeanMap.put("community/visitorsDetail", temp);

        // 构造路由
        temp = new RouterBean();
                    temp.setDesc("访客申请");
                temp.setTargetClass(com.dortatia.community.activity.BlackListBActivity.class);
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
                        pageInterceptors = temp.getPageInterceptors();
                        pageInterceptors.add(new PageInterceptorBean(0, "user.login"));

                        // Must differ from community/blackList, which maps to BlacklistActivity.
                        routerBeanMap.put("community/blackListB", temp);

        // 构造路由
        temp = new RouterBean();
                    // Fee arrears detail, the last route added; it carries both names like the
                    // other fee screens.
                    temp.setDesc("物业缴费明细");
                temp.setTargetClass(com.dortatia.community.activity.ArrearsDetailActivity.class);
                temp.setPageInterceptors(new ArrayList<PageInterceptorBean>(2));
                        pageInterceptors = temp.getPageInterceptors();
                        pageInterceptors.add(new PageInterceptorBean(0, "user.login"));

                        pageInterceptors.add(new PageInterceptorBean(0, "area"));
                        // Final put; the host prefix here matches what getHost returns.
                        routerBeanMap.put("community/arrearsDetail", temp);
    }

    @Override
    public String getHost() {
        // Matches the "community/" prefix shared by all 29 keys above.
        return "community";
    }

}
