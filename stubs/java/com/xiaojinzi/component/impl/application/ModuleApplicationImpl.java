// Stand-in for the Component router 1.x (not served here): base of the generated *ModuleAppGenerated classes; runs the module's application hooks.
package com.xiaojinzi.component.impl.application;

import android.app.Application;

import com.xiaojinzi.component.application.IApplicationLifecycle;

import java.util.ArrayList;
import java.util.List;

public abstract class ModuleApplicationImpl {

    protected final List<IApplicationLifecycle> moduleAppList = new ArrayList<>();

    public abstract String getHost();

    public void initList() {
        moduleAppList.clear();
    }

    public void onCreate(Application application) {
        initList();
        for (IApplicationLifecycle app : moduleAppList) {
            app.onCreate(application);
        }
    }

    public void onDestroy() {
        for (IApplicationLifecycle app : moduleAppList) {
            app.onDestroy();
        }
    }
}
