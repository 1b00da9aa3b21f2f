/*
 * Backs the login-state service with the user record kept in PreferenceStore, where a stored
 * record means logged in. Logging out clears that record, then notifies LoginRouterService and
 * UserService, each only if ServiceManager returns one. login stores nothing itself; it only
 * forwards the user id to UserService.
 */
package com.dortatia.login;

import com.dortatia.common.tools.PreferenceStore;
import com.dortatia.routermodule.LoginRouterService;
import com.dortatia.routermodule.LoginStateProvider;
import com.dortatia.routermodule.UserLoginBean;
import com.dortatia.routermodule.UserService;
import com.xiaojinzi.component.impl.service.ServiceManager;

public class LoginServiceImpl implements LoginStateProvider {
    /**
     * Evaluated once when the class loads, and afterwards only set to false by loginOut. isLogin()
     * rereads the store on every call instead.
     */
    public static boolean isLogin = PreferenceStore.INSTANCE.getUserLogin() != null;

    @Override
    public boolean isLogin() {
        return PreferenceStore.INSTANCE.getUserLogin() != null;
    }

    @Override
    public UserLoginBean getLogin() {
        return PreferenceStore.INSTANCE.getUserLogin();
    }

    @Override
    public void loginOut() {
        PreferenceStore.INSTANCE.clearUserLogin();
        isLogin = false;
        LoginRouterService loginRouterService = ServiceManager.get(LoginRouterService.class);
        if(loginRouterService!=null){
            loginRouterService.loginOut();
        }
        UserService provider = ServiceManager.get(UserService.class);
        if (provider != null) {
            provider.loginOutIM();
        }

    }

    @Override
    public void login(UserLoginBean userLoginBean) {
        UserService provider = ServiceManager.get(UserService.class);
        if (provider != null) {
            provider.login(userLoginBean.getUserId());
        }
    }
}
