// Stand-in for the Component router 1.x (not served here): runs each host's impl.service.<Host>ServiceGenerated, which registers its services.
package com.xiaojinzi.component.impl.service;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.impl.HostCenter;

public final class ServiceCenter extends HostCenter<ModuleServiceImpl> {

    private static final ServiceCenter INSTANCE = new ServiceCenter();

    private ServiceCenter() {
        super("com.xiaojinzi.component.impl.service.%sServiceGenerated");
    }

    public static ServiceCenter getInstance() {
        return INSTANCE;
    }

    @Override
    protected void onRegister(ModuleServiceImpl module) {
        module.onCreate(Component.getConfig().application);
    }

    @Override
    protected void onUnregister(ModuleServiceImpl module) {
        module.onDestroy();
    }
}
