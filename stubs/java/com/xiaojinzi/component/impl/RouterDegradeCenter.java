// Stand-in for the Component router 1.x (not served here): no module here declares a route degrade, so a missing route stays a failure; hosts are only recorded.
package com.xiaojinzi.component.impl;

import java.util.HashSet;
import java.util.Set;

public final class RouterDegradeCenter {

    private static final RouterDegradeCenter INSTANCE = new RouterDegradeCenter();
    private final Set<String> hosts = new HashSet<>();

    public static RouterDegradeCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String host) {
        hosts.add(host);
    }

    public synchronized void unregister(String host) {
        hosts.remove(host);
    }
}
