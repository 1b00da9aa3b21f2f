/*
 * When the "im" host is created, registers UserService under an empty name with a callable that
 * supplies IMServiceImpl, and unregisters that same key pair on destroy.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import com.dortatia.im.IMServiceImpl;
import com.dortatia.routermodule.UserService;
import com.xiaojinzi.component.support.SingletonCallable;

/**
 * 这是自动生成的类,请不要修改
 */
public final class ImServiceGenerated extends ModuleServiceImpl {

    @Override
    public String getHost() {
        return "im";
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        ServiceManager.register(UserService.class, "", new SingletonCallable<IMServiceImpl>() {
            @Override
            protected IMServiceImpl getRaw() {
                return new IMServiceImpl();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same class and empty name as the register call.
        ServiceManager.unregister(UserService.class, "");
    }
}
