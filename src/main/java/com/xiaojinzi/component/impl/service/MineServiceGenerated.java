/*
 * For the "mine" host, registers AreaProvider with an empty name, supplied by AreaServiceImpl
 * through a SingletonCallable, and removes that registration in onDestroy.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import com.dortatia.mine.AreaServiceImpl;
import com.dortatia.routermodule.AreaProvider;
import com.xiaojinzi.component.support.SingletonCallable;

/**
 * 这是自动生成的类,请不要修改
 */
public final class MineServiceGenerated extends ModuleServiceImpl {

    @Override
    public String getHost() {
        return "mine";
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        ServiceManager.register(AreaProvider.class, "", new SingletonCallable<AreaServiceImpl>() {
            @Override
            protected AreaServiceImpl getRaw() {
                return new AreaServiceImpl();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same class and "" name pair given to register, so the two calls stay paired.
        ServiceManager.unregister(AreaProvider.class, "");
    }
}
