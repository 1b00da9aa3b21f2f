// Stand-in for the Component router 1.x (not served here): a center loads each host's generated class by reflection and keeps it while the host is registered.
package com.xiaojinzi.component.impl;

import com.xiaojinzi.component.support.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class HostCenter<T> {

    protected final Map<String, T> hostMap = new LinkedHashMap<>();
    private final String classPattern;

    protected HostCenter(String classPattern) {
        this.classPattern = classPattern;
    }

    /** Loads the host's generated class; a host without one has nothing to register. */
    public synchronized void register(String host) {
        if (hostMap.containsKey(host)) {
            return;
        }
        T module = Utils.newHostInstance(classPattern, host);
        if (module != null) {
            hostMap.put(host, module);
            onRegister(module);
        }
    }

    public synchronized void unregister(String host) {
        T module = hostMap.remove(host);
        if (module != null) {
            onUnregister(module);
        }
    }

    /** Unregisters every host. */
    public synchronized void reset() {
        for (String host : new ArrayList<>(hostMap.keySet())) {
            unregister(host);
        }
    }

    protected abstract void onRegister(T module);

    protected abstract void onUnregister(T module);
}
