/*
 * Makes the "mall" host's fragment reachable under the key mallFragment. onCreate registers a
 * factory that builds it from a Bundle, onDestroy unregisters the key, and getFragmentNameSet
 * returns it as a one-element set.
 */
package com.xiaojinzi.component.impl.fragment;

import android.app.Application;
import android.os.Bundle;

import com.dortatia.mall.MallFragment;
import com.xiaojinzi.component.support.Function1;

import java.util.HashSet;

/**
 * 这是自动生成的类,请不要修改
 */
public final class MallFragmentGenerated extends ModuleFragmentImpl {

    @Override
    public String getHost() {
        return "mall";
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // component url : mall/mallFragment
        FragmentManager.register("mallFragment",
                new Function1<Bundle, com.dortatia.mall.MallFragment>() {
                    @Override
                    public com.dortatia.mall.MallFragment apply(Bundle data) {
                        // A missing Bundle becomes an empty one, so the creator sees a non-null
                        // argument even when a caller passes nothing.
                        if (data == null) {
                            data = new Bundle();
                        }
                        return MallFragment.MallFragmentCreator.create(data);
                    }
                });
        
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same literal key as register; a mismatch would leave the factory in place after
        // destroy.
        FragmentManager.unregister("mallFragment");
        
    }

    @Override
    public HashSet<String> getFragmentNameSet() {
        HashSet<String> fragmentNameSet = new HashSet<>();
        fragmentNameSet.add("mallFragment");
        return fragmentNameSet;
    }

}
