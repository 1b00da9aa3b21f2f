// Stand-in for the Component router 1.x (not served here): holds the debug flag and the Config.
package com.xiaojinzi.component;

import com.xiaojinzi.component.impl.application.ModuleManager;

public final class Component {

    private static Config config;
    private static boolean debug;

    private Component() {
    }

    public static void init(boolean isDebug, Config c) {
        debug = isDebug;
        config = c;
        ModuleManager.getInstance().reset();
    }

    public static boolean isDebug() {
        return debug;
    }

    public static Config getConfig() {
        if (config == null) {
            throw new IllegalStateException("Component.init has not been called");
        }
        return config;
    }
}
