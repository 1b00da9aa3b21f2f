// Stand-in for the Component router 1.x (not served here): runs each host's impl.fragment.<Host>FragmentGenerated, which registers its fragment factories.
package com.xiaojinzi.component.impl.fragment;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.fragment.IComponentHostFragment;
import com.xiaojinzi.component.impl.HostCenter;

public final class FragmentCenter extends HostCenter<IComponentHostFragment> {

    private static final FragmentCenter INSTANCE = new FragmentCenter();

    private FragmentCenter() {
        super("com.xiaojinzi.component.impl.fragment.%sFragmentGenerated");
    }

    public static FragmentCenter getInstance() {
        return INSTANCE;
    }

    @Override
    protected void onRegister(IComponentHostFragment module) {
        module.onCreate(Component.getConfig().application);
    }

    @Override
    protected void onUnregister(IComponentHostFragment module) {
        module.onDestroy();
    }
}
