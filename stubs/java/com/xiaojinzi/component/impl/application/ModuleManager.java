// Stand-in for the Component router 1.x (not served here): loads each host's module application (impl.application.<Host>ModuleAppGenerated, else ...Default).
package com.xiaojinzi.component.impl.application;

import android.util.Log;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.cache.ClassCache;
import com.xiaojinzi.component.impl.RouterCenter;
import com.xiaojinzi.component.impl.fragment.FragmentCenter;
import com.xiaojinzi.component.impl.interceptor.InterceptorCenter;
import com.xiaojinzi.component.impl.service.ServiceCenter;
import com.xiaojinzi.component.support.Utils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ModuleManager {

    private static final String TAG = "Component";
    private static final ModuleManager INSTANCE = new ModuleManager();
    private final Map<String, ModuleApplicationImpl> modules = new LinkedHashMap<>();
    private boolean check;

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    /** From now on a route or interceptor name that a second host registers again is an error. */
    public void check() {
        check = true;
    }

    public boolean isCheck() {
        return check;
    }

    public void registerArr(String... hosts) {
        for (String host : hosts) {
            register(host);
        }
    }

    public synchronized void register(String host) {
        if (modules.containsKey(host)) {
            return;
        }
        String pattern = "com.xiaojinzi.component.impl.application.%sModuleAppGenerated";
        ModuleApplicationImpl module = Utils.newHostInstance(pattern, host);
        if (module == null) {
            module = Utils.newHostInstance(pattern + "Default", host);
        }
        if (module == null) {
            Log.e(TAG, "模块 '" + host + "' 加载失败");
            return;
        }
        modules.put(host, module);
        module.onCreate(Component.getConfig().application);
    }

    /** Forgets every module and registration, for a new Component.init. */
    public synchronized void reset() {
        modules.clear();
        RouterCenter.getInstance().reset();
        ServiceCenter.getInstance().reset();
        InterceptorCenter.getInstance().reset();
        FragmentCenter.getInstance().reset();
        ClassCache.clear();
    }

    public synchronized void unregister(String host) {
        ModuleApplicationImpl module = modules.remove(host);
        if (module != null) {
            module.onDestroy();
        }
    }
}
