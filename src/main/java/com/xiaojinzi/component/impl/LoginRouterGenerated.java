/*
 * Registers the routes of the "login" host: getHost supplies the host name, and initMap fills the
 * inherited routerBeanMap with one RouterBean per page, keyed "login/<path>". Each bean pairs a
 * description with the activity class to open and an empty page-interceptor list, so none of these
 * five pages goes through an interceptor.
 */
package com.xiaojinzi.component.impl;

import com.dortatia.login.GlobalEmptyActivity;
import com.dortatia.login.MainActivity;
import com.dortatia.login.activity.EditPwdActivity;
import com.dortatia.login.activity.LoginByPhoneActivity;
import com.dortatia.login.activity.LoginByPwdActivity;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

public final class LoginRouterGenerated extends ModuleRouterImpl {
    @Override
    public String getHost() {
        return "login";
    }

    @Override
    public void initMap() {
        // The parent's initMap runs first, and the five entries below are put only after it
        // returns.
        super.initMap();
        RouterBean testBean = new RouterBean();
        testBean.setDesc("业务组件1的测试界面");
        testBean.setTargetClass(GlobalEmptyActivity.class);
        // A capacity of 0 matches the number of interceptors this route adds, which is none.
        testBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put("login/test", testBean);
        RouterBean endCodeBean = new RouterBean();
        endCodeBean.setDesc("修改密码/设置密码");
        endCodeBean.setTargetClass(EditPwdActivity.class);
        endCodeBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put("login/endCode", endCodeBean);
        RouterBean loginPwdBean = new RouterBean();
        loginPwdBean.setDesc("密码登录");
        loginPwdBean.setTargetClass(LoginByPwdActivity.class);
        loginPwdBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put("login/loginPwd", loginPwdBean);
        // "login/login" opens MainActivity but has the same description text as "login/test".
        RouterBean loginBean = new RouterBean();
        loginBean.setDesc("业务组件1的测试界面");
        loginBean.setTargetClass(MainActivity.class);
        loginBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put("login/login", loginBean);
        RouterBean loginPhoneBean = new RouterBean();
        loginPhoneBean.setDesc("手机号登录");
        loginPhoneBean.setTargetClass(LoginByPhoneActivity.class);
        loginPhoneBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put("login/loginPhone", loginPhoneBean);
    }

}
