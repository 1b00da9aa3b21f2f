// Stand-in for the Component router 1.x (not served here): services by interface (and name); each made by its Callable on first get.
package com.xiaojinzi.component.impl.service;

import com.xiaojinzi.component.error.ServiceNotFoundException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public final class ServiceManager {

    private static final Map<String, Callable<?>> SERVICES = new HashMap<>();

    private ServiceManager() {
    }

    private static String key(Class<?> tClass, String name) {
        return tClass.getName() + "#" + (name == null ? "" : name);
    }

    public static synchronized <T> void register(Class<T> tClass, String name, Callable<? extends T> callable) {
        SERVICES.put(key(tClass, name), callable);
    }

    public static synchronized void unregister(Class<?> tClass, String name) {
        SERVICES.remove(key(tClass, name));
    }

    /** The service registered for tClass under the default name "", or null when none is. */
    public static <T> T get(Class<T> tClass) {
        Callable<?> callable;
        synchronized (ServiceManager.class) {
            callable = SERVICES.get(key(tClass, ""));
        }
        if (callable == null) {
            return null;
        }
        try {
            return tClass.cast(callable.call());
        } catch (Exception e) {
            ServiceNotFoundException error = new ServiceNotFoundException("can't create " + tClass.getName());
            error.initCause(e);
            throw error;
        }
    }
}
