/*
 * Ties the LoginStateProvider interface, under an empty name, to LoginServiceImpl for the "login"
 * host. onCreate registers a callable that constructs it, and onDestroy unregisters the same class
 * and name.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import com.dortatia.login.LoginServiceImpl;
import com.dortatia.routermodule.LoginStateProvider;
import com.xiaojinzi.component.support.SingletonCallable;

/**
 * 这是自动生成的类,请不要修改
 */
public final class LoginServiceGenerated extends ModuleServiceImpl {

    @Override
    public String getHost() {
        return "login";
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        ServiceManager.register(LoginStateProvider.class, "", new SingletonCallable<LoginServiceImpl>() {
            @Override
            protected LoginServiceImpl getRaw() {
                return new LoginServiceImpl();
            }
        });
    }

    @Override
    public void onDestroy() {
        // super runs before the unregister, as in onCreate, where super runs before register.
        super.onDestroy();
        ServiceManager.unregister(LoginStateProvider.class, "");
    }
}
