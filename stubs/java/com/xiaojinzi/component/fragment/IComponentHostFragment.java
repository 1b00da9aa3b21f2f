// Stand-in for the Component router 1.x (not served here): a module's fragment registrations.
package com.xiaojinzi.component.fragment;

import android.app.Application;

import java.util.Set;

public interface IComponentHostFragment {

    String getHost();

    void onCreate(Application application);

    void onDestroy();

    Set<String> getFragmentNameSet();
}
