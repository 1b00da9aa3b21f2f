/*
 * Registers the page routes of the mine module. getHost reports the module as "mine", and initMap
 * fills the inherited routerBeanMap with forty entries keyed "mine/<path>". Each entry is a
 * RouterBean holding a description label, the activity class to open and an ordered list of page
 * interceptors named by string. initMap runs the parent's initMap first and then adds its own
 * entries, so the map holds both sets once it returns. Fifteen routes carry user.login followed by
 * area, eleven carry user.login alone and fourteen carry an empty list.
 */
package com.xiaojinzi.component.impl;

import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;

/**
 * 模块:mine
 * 自动生成的文件
 */
public final class MineRouterGenerated extends com.xiaojinzi.component.impl.ModuleRouterImpl {

    /**
     * The string returned here is the same text that starts every key put in initMap. Changing it
     * without rewriting those forty keys would leave the host and the keys out of step.
     */
    @Override
    public String getHost(){
        return "mine";
    }

    /**
     * Each route is built in its own brace block, so the local name routerBean can be declared
     * again for every entry; in one shared scope the second declaration would not compile. The
     * method returns nothing, and its only effect is on routerBeanMap.
     */
    @Override
    public void initMap(){

        {

            // This call comes before any put below, so whatever the parent's initialization places
            // in the map is there first, and the forty puts in this method are added after it.
            super.initMap();

        {
            // Each block creates a fresh bean because put stores a reference to it. Reusing one
            // object would leave every key pointing at the last configuration written.
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("修改个人信息");
                routerBean.setTargetClass(com.dortatia.mine.activity.EditUserInfoActivity.class);
                // The add on the next line goes through getPageInterceptors, so this setter has to
                // run first. The capacity of 1 equals the single interceptor added, so the list
                // never needs to grow.
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(1));
                // Every interceptor in this method is built with the same leading 0, so the
                // entries differ only in their name string.
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
            // For example, looking up "mine/editUserInfo" yields EditUserInfoActivity with the
            // one-element list [user.login]. All forty keys in this method are distinct, so no put
            // here replaces another entry made by this method.
            routerBeanMap.put("mine/editUserInfo", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("缴费记录");
                routerBean.setTargetClass(com.dortatia.mine.activity.PaymentRecordActivity.class);
                // The capacity of 2 matches the two adds that follow.
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(2));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
                // area is always added after user.login. Every route in this method that has area
                // also has user.login ahead of it, so iterating the list meets them in that order.
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "area"));
            // Looking up "mine/paymentRecord" gives PaymentRecordActivity with [user.login, area].
            // By contrast, "mine/paymentRecordDetail" further down gets user.login only.
            routerBeanMap.put("mine/paymentRecord", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("我的家属");
                routerBean.setTargetClass(com.dortatia.mine.activity.MyFamilyActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(2));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "area"));
            routerBeanMap.put("mine/myFamily", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("粉丝/关注");
                routerBean.setTargetClass(com.dortatia.mine.activity.social.MyFansActivity.class);
                // The bean is given an empty list of capacity 0 rather than left without one, so
                // this route's interceptor list has size 0 and is not null. Every target in the
                // social subpackage is registered this way.
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(0));
            // The key ends in "Activity", unlike most keys in this method, and must be used
            // exactly as written here.
            routerBeanMap.put("mine/myFansActivity", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("意见反馈");
                routerBean.setTargetClass(com.dortatia.mine.activity.FeedbackActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(1));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
            routerBeanMap.put("mine/feedback", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("邀请好友");
                routerBean.setTargetClass(com.dortatia.mine.activity.AddFriendsActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(1));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
            routerBeanMap.put("mine/addFriends", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("添加家属");
                routerBean.setTargetClass(com.dortatia.mine.activity.NewFamilyActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(2));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "area"));
            // The key is "mine/familyNew" while the target class is NewFamilyActivity. Callers
            // have to use the key written here; a key derived from the class name would not match.
            routerBeanMap.put("mine/familyNew", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("车位详情");
                routerBean.setTargetClass(com.dortatia.mine.activity.CarParkDetailActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(2));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "area"));
            // "mine/carParkDetail" needs both interceptors, the same as the car park list and car
            // park add-car routes below.
            routerBeanMap.put("mine/carParkDetail", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("社区");
                routerBean.setTargetClass(com.dortatia.mine.activity.social.CommunityActivity.class);
                // This is another social-subpackage target, so it gets the same empty list as the
                // fans route above.
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(0));
            routerBeanMap.put("mine/communityActivity", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("绑定资源");
                routerBean.setTargetClass(com.dortatia.mine.activity.BindAssetsActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(2));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "area"));
            // Route for binding assets, with user.login then area. The related
            // "mine/assetsActivity" list route below carries the identical pair.
            routerBeanMap.put("mine/bindAssetsActivity", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("添加地址");
                routerBean.setTargetClass(com.dortatia.mine.activity.MyMessageActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(1));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
            // The map is keyed by the string passed to put, so "mine/myMessage" is what selects
            // MyMessageActivity; the description label plays no part in the lookup.
            routerBeanMap.put("mine/myMessage", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("大图浏览");
                routerBean.setTargetClass(com.dortatia.mine.activity.ImageViewerAndDeleteActivity.class);
                // Along with "mine/info", this is one of the only two targets outside the social
                // subpackage that get an empty interceptor list.
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(0));
            routerBeanMap.put("mine/showPhoto", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("零钱/沃豆");
                routerBean.setTargetClass(com.dortatia.mine.activity.social.MyWallerDetailActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(0));
            // "mine/myWallerDetailActivity" and "mine/myWalletActivity" further down are separate
            // keys that differ by one letter and lead to different classes.
            routerBeanMap.put("mine/myWallerDetailActivity", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("支付成功");
                routerBean.setTargetClass(com.dortatia.mine.activity.social.PaySuccessActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(0));
            routerBeanMap.put("mine/paySuccessActivity", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("添加地址");
                routerBean.setTargetClass(com.dortatia.mine.activity.AddAddressActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(1));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
            // The key "mine/addAddress" opens AddAddressActivity with user.login only, while
            // "mine/addressList" below opens MyAddressActivity with the same single interceptor.
            routerBeanMap.put("mine/addAddress", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("绑定车位");
                routerBean.setTargetClass(com.dortatia.mine.activity.BindCarParkActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(2));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "area"));
            // "mine/bindCarPark" carries user.login then area, as "mine/bindCar" does further
            // down.
            routerBeanMap.put("mine/bindCarPark", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("我的车辆");
                routerBean.setTargetClass(com.dortatia.mine.activity.MyCarActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(2));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "area"));
            // The key "mine/carList" opens MyCarActivity; the key and the class name do not share
            // a stem, so the key has to be used as written.
            routerBeanMap.put("mine/carList", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("缴费记录详情");
                routerBean.setTargetClass(com.dortatia.mine.activity.RecordDetailActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(1));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
            // Unlike "mine/paymentRecord", this detail route has only user.login, and area is not
            // in its list.
            routerBeanMap.put("mine/paymentRecordDetail", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("人脸识别照片录入");
                routerBean.setTargetClass(com.dortatia.mine.activity.FacePhotoActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(2));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "area"));
            // This route has both interceptors, while "mine/upFace2" below, which has the same
            // description, has only user.login.
            routerBeanMap.put("mine/upFace", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                // This description is an English word, unlike the others in this method, and it is
                // set to the same text as the key's path.
                routerBean.setDesc("selectArea");
                routerBean.setTargetClass(com.dortatia.mine.activity.AreaSelectActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(1));
                // The area-selection route is given only user.login, and the area interceptor is
                // not attached to it.
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
            routerBeanMap.put("mine/selectArea", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("我的资源");
                routerBean.setTargetClass(com.dortatia.mine.activity.MyAssetsActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(2));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "area"));
            // The key "mine/assetsActivity" opens MyAssetsActivity with user.login then area.
            routerBeanMap.put("mine/assetsActivity", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("绑定房屋");
                routerBean.setTargetClass(com.dortatia.mine.activity.BindHouseActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(2));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "area"));
            // "mine/bindHouse" and "mine/houseList" below both carry user.login followed by area.
            routerBeanMap.put("mine/bindHouse", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("验证码");
                routerBean.setTargetClass(com.dortatia.mine.activity.social.VerificationCodeActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(0));
            // Social-subpackage target, so it is registered with an empty interceptor list.
            routerBeanMap.put("mine/verificationCodeActivity", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("明细详情");
                routerBean.setTargetClass(com.dortatia.mine.activity.social.SocialBillDetailActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(0));
            routerBeanMap.put("mine/socialBillDetailActivity", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("关于我们/隐私政策");
                routerBean.setTargetClass(com.dortatia.mine.activity.InfoActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(0));
            // The "about us / privacy policy" target is registered with no interceptors; it is the
            // second of the two non-social targets with an empty list.
            routerBeanMap.put("mine/info", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                // This description duplicates that of "mine/upFace". The two routes are told apart
                // only by key, target class and interceptor list.
                routerBean.setDesc("人脸识别照片录入");
                // This target class sits in com.dortatia.mine rather than com.dortatia.mine.activity like
                // its neighbours. Moving either class means updating the class literal here.
                routerBean.setTargetClass(com.dortatia.mine.FacePhoto2Activity.class);
                // There is one slot for the single user.login interceptor added next, with no area
                // entry.
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(1));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
            // The key "mine/upFace2" is separate from "mine/upFace", so both entries exist in the
            // map side by side.
            routerBeanMap.put("mine/upFace2", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("我的钱包");
                routerBean.setTargetClass(com.dortatia.mine.activity.social.MyWalletActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(0));
            // This wallet route has an empty interceptor list, as do the wallet detail, recharge
            // and bill routes, which are all in the social subpackage.
            routerBeanMap.put("mine/myWalletActivity", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("明细");
                routerBean.setTargetClass(com.dortatia.mine.activity.social.SocialBillActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(0));
            routerBeanMap.put("mine/socialBillActivity", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("地址管理");
                routerBean.setTargetClass(com.dortatia.mine.activity.MyAddressActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(1));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
            // The key "mine/addressList" opens MyAddressActivity with user.login as its only
            // interceptor.
            routerBeanMap.put("mine/addressList", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("修改手机");
                routerBean.setTargetClass(com.dortatia.mine.activity.EditPhoneActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(1));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
            // The phone-editing route has only user.login, the same as the user-info editing route
            // at the top.
            routerBeanMap.put("mine/editPhone", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("安全设置");
                routerBean.setTargetClass(com.dortatia.mine.activity.social.SecuritySettingActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(0));
            // The security settings target is in the social subpackage, so its list is empty.
            routerBeanMap.put("mine/securitySettingActivity", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("个人中心");
                routerBean.setTargetClass(com.dortatia.mine.activity.PersonalCenterActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(1));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
            // Callers must use the key spelled exactly as here, "mine/psersonCenter", to reach
            // PersonalCenterActivity.
            routerBeanMap.put("mine/psersonCenter", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("支付密码设置");
                routerBean.setTargetClass(com.dortatia.mine.activity.social.PayPwdSettingActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(0));
            // The pay password setting target is in the social subpackage and gets an empty list.
            routerBeanMap.put("mine/payPwdSettingActivity", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("我的房屋");
                routerBean.setTargetClass(com.dortatia.mine.activity.MyHouseActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(2));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "area"));
            // "mine/houseList" opens MyHouseActivity with user.login then area.
            routerBeanMap.put("mine/houseList", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("系统设置");
                routerBean.setTargetClass(com.dortatia.mine.activity.social.SystemSettingActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(0));
            // System settings is a social-subpackage target, so it is registered with an empty
            // list.
            routerBeanMap.put("mine/systemSettingActivity", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("充值/提现");
                routerBean.setTargetClass(com.dortatia.mine.activity.social.RechargeWithdrawActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(0));
            // Recharge/withdraw is a social-subpackage target with no interceptors.
            routerBeanMap.put("mine/rechargeWithdrawActivity", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("家属详情");
                routerBean.setTargetClass(com.dortatia.mine.activity.FamilyDetailActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(2));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "area"));
            // The family detail route matches "mine/myFamily" and "mine/familyNew" in carrying
            // user.login then area.
            routerBeanMap.put("mine/familyDetail", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("绑定车辆");
                routerBean.setTargetClass(com.dortatia.mine.activity.BindCarActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(2));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "area"));
            // "mine/bindCar" opens BindCarActivity with user.login then area.
            routerBeanMap.put("mine/bindCar", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("车位添加车辆");
                routerBean.setTargetClass(com.dortatia.mine.activity.CarParkCarActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(2));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "area"));
            // The key reads carParkAddCar while the class is CarParkCarActivity, so the key has to
            // be used exactly as written.
            routerBeanMap.put("mine/carParkAddCar", routerBean);
        }

        {
            RouterBean routerBean = new RouterBean();
                routerBean.setDesc("我的车位");
                routerBean.setTargetClass(com.dortatia.mine.activity.MyCarParkActivity.class);
                routerBean.setPageInterceptors(new java.util.ArrayList<PageInterceptorBean>(2));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
                routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "area"));
            // This is the last put. After it, the map holds the parent's entries plus the forty
            // added here, and initMap returns with no further steps.
            routerBeanMap.put("mine/carParkList", routerBean);
        }

        }
    }

}
