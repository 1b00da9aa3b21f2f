/*
 * Ties the "service" host to the five registries and puts one module application object into the
 * inherited moduleAppList. onCreate first runs the base class step, then registers the host with
 * the router, service, interceptor, degrade and fragment centers. onDestroy runs the base class
 * step and then unregisters the host from the same five in the same order. onDestroy finishes by
 * clearing ClassCache.
 */
package com.xiaojinzi.component.impl.application;

import android.app.Application;

import com.xiaojinzi.component.cache.ClassCache;
import com.xiaojinzi.component.impl.RouterCenter;
import com.xiaojinzi.component.impl.RouterDegradeCenter;
import com.xiaojinzi.component.impl.fragment.FragmentCenter;
import com.xiaojinzi.component.impl.interceptor.InterceptorCenter;
import com.xiaojinzi.component.impl.service.ServiceCenter;

/**
 * 对应的模块初始化的启动器设置
 * auto generation class
 */
public final class ServiceModuleAppGenerated extends ModuleApplicationImpl {
    @Override
    public String getHost() {
        return "service";
    }
    @Override
    public void initList(){
        super.initList();
        // The object is constructed on each initList call and is placed after anything
        // super.initList already put in the list.
        moduleAppList.add(new com.dortatia.service.ServiceApplication());
    }
    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        RouterCenter.getInstance().register(getHost());
        ServiceCenter.getInstance().register(getHost());
        InterceptorCenter.getInstance().register(getHost());
        RouterDegradeCenter.getInstance().register(getHost());
        FragmentCenter.getInstance().register(getHost());
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        RouterCenter.getInstance().unregister(getHost());
        ServiceCenter.getInstance().unregister(getHost());
        InterceptorCenter.getInstance().unregister(getHost());
        RouterDegradeCenter.getInstance().unregister(getHost());
        FragmentCenter.getInstance().unregister(getHost());
        // This clear takes no host, so nothing in the call ties it to the "service" module.
        ClassCache.clear();
    }
}
