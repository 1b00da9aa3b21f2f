/*
 * Package-private base that gives host fragment modules do-nothing lifecycle hooks and an empty,
 * immutable name set, leaving getHost to each subclass.
 */
package com.xiaojinzi.component.impl.fragment;

import android.app.Application;

import com.xiaojinzi.component.fragment.IComponentHostFragment;

import java.util.Collections;
import java.util.Set;

/**
 * 这是自动生成的类,请不要修改
 */
abstract class ModuleFragmentImpl implements IComponentHostFragment {

    @Override
    public void onCreate(Application application) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public Set<String> getFragmentNameSet() {
        return Collections.emptySet();
    }

}
