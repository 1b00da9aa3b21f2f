/*
 * Ties the "service" host to the five singleton registries. onCreate runs the base class step,
 * then registers the host with the router, service, interceptor, degrade and fragment centers.
 * onDestroy runs the base class step, then unregisters the same five in the same order, and
 * finally clears ClassCache. initList adds no module application and leaves moduleAppList with
 * only the base class entries.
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
public final class ServiceModuleAppGeneratedDefault extends ModuleApplicationImpl {
    @Override
    public String getHost() {
        // Every register and unregister call reads its key through getHost, so the five centers
        // always agree on it.
        return "service";
    }
    @Override
    public void initList(){
        super.initList();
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
        // ClassCache.clear has no host parameter, so this call does not limit the clearing to one
        // module.
        ClassCache.clear();
    }
}
