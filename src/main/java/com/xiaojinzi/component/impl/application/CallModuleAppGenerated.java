/*
 * Registers the "call" host with five shared centers on create and removes it on destroy, then
 * clears ClassCache. Unlike CallModuleAppGeneratedDefault, which uses the same host, initList also
 * appends a CallApplication instance to moduleAppList.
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
 * 模块 Application 的生成代码
 */
public final class CallModuleAppGenerated extends ModuleApplicationImpl {

    @Override
    public String getHost() {
        return "call";
    }

    @Override
    public void initList() {
        super.initList();
        // Appended after super.initList, so it follows whatever the base placed in the list.
        moduleAppList.add(new com.dortatia.call.CallApplication());
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // Registration comes after the base onCreate has run.
        RouterCenter.getInstance().register(getHost());
        ServiceCenter.getInstance().register(getHost());
        InterceptorCenter.getInstance().register(getHost());
        RouterDegradeCenter.getInstance().register(getHost());
        FragmentCenter.getInstance().register(getHost());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RouterCenter.getInstance().unregister(getHost());
        // Unregistering follows the same center order as registering, not the reverse.
        ServiceCenter.getInstance().unregister(getHost());
        InterceptorCenter.getInstance().unregister(getHost());
        RouterDegradeCenter.getInstance().unregister(getHost());
        FragmentCenter.getInstance().unregister(getHost());
        // clear() takes no host, so its effect is not limited to this module.
        ClassCache.clear();
    }

}
