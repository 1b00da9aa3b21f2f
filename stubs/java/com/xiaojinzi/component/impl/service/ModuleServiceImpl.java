// Stand-in for the Component router 1.x (not served here): base of the generated *ServiceGenerated classes.
package com.xiaojinzi.component.impl.service;

import android.app.Application;

public abstract class ModuleServiceImpl {

    public abstract String getHost();

    public void onCreate(Application application) {
    }

    public void onDestroy() {
    }
}
