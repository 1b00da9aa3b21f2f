// Stand-in for the Component router 1.x (not served here): instances the router made by class (interceptors).
package com.xiaojinzi.component.cache;

import java.util.HashMap;
import java.util.Map;

public final class ClassCache {

    private static final Map<Class<?>, Object> CACHE = new HashMap<>();

    private ClassCache() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> clazz) {
        return (T) CACHE.get(clazz);
    }

    public static synchronized void put(Class<?> clazz, Object instance) {
        CACHE.put(clazz, instance);
    }

    public static synchronized void clear() {
        CACHE.clear();
    }
}
