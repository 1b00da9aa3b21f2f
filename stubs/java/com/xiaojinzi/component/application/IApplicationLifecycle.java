// Stand-in for the Component router 1.x (not served here): a module's application hooks.
package com.xiaojinzi.component.application;

import android.app.Application;

public interface IApplicationLifecycle {

    void onCreate(Application app);

    void onDestroy();
}
