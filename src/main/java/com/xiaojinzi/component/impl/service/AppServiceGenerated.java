/*
 * When the "app" host is created, binds the LoginRouterService interface, with an empty name, to
 * AppServiceImpl, and unbinds that same pair on destroy.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import com.dortatia.routermodule.LoginRouterService;
import com.dortatia.wkcommunity.AppServiceImpl;
import com.xiaojinzi.component.support.SingletonCallable;

/**
 * 这是自动生成的类,请不要修改
 */
public final class AppServiceGenerated extends ModuleServiceImpl {

    @Override
    public String getHost() {
        return "app";
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        ServiceManager.register(LoginRouterService.class, "", new SingletonCallable<AppServiceImpl>() {
            @Override
            protected AppServiceImpl getRaw() {
                return new AppServiceImpl();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The class and empty name must match the pair passed to register in onCreate.
        ServiceManager.unregister(LoginRouterService.class, "");
    }
}
