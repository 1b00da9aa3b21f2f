// Stand-in for the Component router 1.x (not served here): named and global interceptors of every registered host, from impl.interceptor.<Host>InterceptorGenerated.
package com.xiaojinzi.component.impl.interceptor;

import com.xiaojinzi.component.cache.ClassCache;
import com.xiaojinzi.component.error.NavigationFailException;
import com.xiaojinzi.component.impl.HostCenter;
import com.xiaojinzi.component.impl.RouterInterceptor;
import com.xiaojinzi.component.impl.application.ModuleManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InterceptorCenter extends HostCenter<ModuleInterceptorImpl> {

    private static final InterceptorCenter INSTANCE = new InterceptorCenter();
    private final Map<String, Class<? extends RouterInterceptor>> named = new HashMap<>();

    private InterceptorCenter() {
        super("com.xiaojinzi.component.impl.interceptor.%sInterceptorGenerated");
    }

    public static InterceptorCenter getInstance() {
        return INSTANCE;
    }

    @Override
    protected void onRegister(ModuleInterceptorImpl module) {
        for (Map.Entry<String, Class<? extends RouterInterceptor>> e : module.getInterceptorMap().entrySet()) {
            if (ModuleManager.getInstance().isCheck() && named.containsKey(e.getKey())) {
                throw new IllegalStateException("interceptor '" + e.getKey() + "' is registered twice");
            }
            named.put(e.getKey(), e.getValue());
        }
    }

    @Override
    protected void onUnregister(ModuleInterceptorImpl module) {
        named.keySet().removeAll(module.getInterceptorMap().keySet());
    }

    /** Global interceptors of all hosts, highest priority first. */
    public synchronized List<RouterInterceptor> getGlobalInterceptors() {
        List<InterceptorBean> beans = new ArrayList<>();
        for (ModuleInterceptorImpl module : hostMap.values()) {
            beans.addAll(module.globalInterceptorList());
        }
        beans.sort((a, b) -> Integer.compare(b.priority, a.priority));
        List<RouterInterceptor> list = new ArrayList<>();
        for (InterceptorBean bean : beans) {
            list.add(bean.interceptor);
        }
        return list;
    }

    /** The interceptor registered under name; one instance per class. */
    public RouterInterceptor getByName(String name) {
        Class<? extends RouterInterceptor> clazz;
        synchronized (this) {
            clazz = named.get(name);
        }
        if (clazz == null) {
            throw new NavigationFailException("interceptor '" + name + "' is not registered");
        }
        RouterInterceptor interceptor = ClassCache.get(clazz);
        if (interceptor == null) {
            try {
                interceptor = clazz.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("can't create " + clazz.getName(), e);
            }
            ClassCache.put(clazz, interceptor);
        }
        return interceptor;
    }
}
