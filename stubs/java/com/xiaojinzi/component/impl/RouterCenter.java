// Stand-in for the Component router 1.x (not served here): the routes of every registered host, from impl.<Host>RouterGenerated.
package com.xiaojinzi.component.impl;

import com.xiaojinzi.component.bean.RouterBean;
import com.xiaojinzi.component.error.NavigationFailException;
import com.xiaojinzi.component.impl.application.ModuleManager;

import java.util.HashMap;
import java.util.Map;

public final class RouterCenter extends HostCenter<ModuleRouterImpl> {

    private static final RouterCenter INSTANCE = new RouterCenter();
    private final Map<String, RouterBean> routes = new HashMap<>();
    private final Map<String, Long> lastStart = new HashMap<>();

    private RouterCenter() {
        super("com.xiaojinzi.component.impl.%sRouterGenerated");
    }

    public static RouterCenter getInstance() {
        return INSTANCE;
    }

    @Override
    protected void onRegister(ModuleRouterImpl module) {
        module.initMap();
        for (Map.Entry<String, RouterBean> e : module.getRouterMap().entrySet()) {
            if (ModuleManager.getInstance().isCheck() && routes.containsKey(e.getKey())) {
                throw new IllegalStateException("route '" + e.getKey() + "' is registered twice");
            }
            routes.put(e.getKey(), e.getValue());
        }
    }

    @Override
    protected void onUnregister(ModuleRouterImpl module) {
        routes.keySet().removeAll(module.getRouterMap().keySet());
    }

    /** A route URI started again within duration ms of its last start is refused. */
    public synchronized void checkRepeat(String uri, long now, long duration) {
        Long last = lastStart.get(uri);
        if (last != null && now - last < duration) {
            throw new NavigationFailException("route '" + uri + "' repeated within " + duration + " ms");
        }
        lastStart.put(uri, now);
    }

    @Override
    public synchronized void reset() {
        super.reset();
        lastStart.clear();
    }

    /** @param key "host/path" */
    public synchronized RouterBean getRouterBean(String key) {
        return routes.get(key);
    }
}
