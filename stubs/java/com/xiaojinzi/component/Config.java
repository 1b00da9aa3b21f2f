// Stand-in for the Component router 1.x (not served here): the settings given to Component.init.
package com.xiaojinzi.component;

import android.app.Application;

public final class Config {

    public final Application application;
    public final String defaultScheme;
    public final boolean useRouteRepeatCheck;
    public final long routeRepeatCheckDuration;
    public final boolean tipWhenUseApplication;
    public final boolean optimizeInit;
    public final boolean autoRegisterModule;

    private Config(Builder b) {
        application = b.application;
        defaultScheme = b.defaultScheme;
        useRouteRepeatCheck = b.useRouteRepeatCheck;
        routeRepeatCheckDuration = b.routeRepeatCheckDuration;
        tipWhenUseApplication = b.tipWhenUseApplication;
        optimizeInit = b.optimizeInit;
        autoRegisterModule = b.autoRegisterModule;
    }

    public static Builder with(Application application) {
        return new Builder(application);
    }

    public static final class Builder {
        private final Application application;
        private String defaultScheme = "router";
        private boolean useRouteRepeatCheck = true;
        private long routeRepeatCheckDuration = 1000;
        private boolean tipWhenUseApplication = true;
        private boolean optimizeInit;
        private boolean autoRegisterModule;

        private Builder(Application application) {
            this.application = application;
        }

        public Builder defaultScheme(String scheme) {
            defaultScheme = scheme;
            return this;
        }

        public Builder useRouteRepeatCheckInterceptor(boolean use) {
            useRouteRepeatCheck = use;
            return this;
        }

        public Builder routeRepeatCheckDuration(long millis) {
            routeRepeatCheckDuration = millis;
            return this;
        }

        public Builder tipWhenUseApplication(boolean tip) {
            tipWhenUseApplication = tip;
            return this;
        }

        // Only reflective loading exists here; the flag is kept as given.
        public Builder optimizeInit(boolean optimize) {
            optimizeInit = optimize;
            return this;
        }

        // Modules are registered through ModuleManager; the flag is kept as given.
        public Builder autoRegisterModule(boolean auto) {
            autoRegisterModule = auto;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
