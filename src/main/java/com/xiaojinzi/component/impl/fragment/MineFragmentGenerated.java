/*
 * Registers the "mine" host's fragment under the key mineFragment, backed by MineFragment3's
 * companion factory. onDestroy unregisters that key and getFragmentNameSet reports it, so the
 * three string literals have to agree.
 */
package com.xiaojinzi.component.impl.fragment;

import android.app.Application;
import android.os.Bundle;

import com.dortatia.mine.MineFragment3;
import com.xiaojinzi.component.support.Function1;

import java.util.HashSet;

/**
 * 这是自动生成的类,请不要修改
 */
public final class MineFragmentGenerated extends ModuleFragmentImpl {

    @Override
    public String getHost() {
        return "mine";
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // component url : mine/mineFragment
        FragmentManager.register("mineFragment",
                new Function1<Bundle, com.dortatia.mine.MineFragment3>() {
                    @Override
                    public com.dortatia.mine.MineFragment3 apply(Bundle data) {
                        // A null argument is replaced with an empty Bundle before newInstance
                        // runs, so every call passes a non-null argument.
                        if (data == null) {
                            data = new Bundle();
                        }
                        return MineFragment3.Companion.newInstance(data);
                    }
                });
        
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentManager.unregister("mineFragment");
        
    }

    @Override
    public HashSet<String> getFragmentNameSet() {
        HashSet<String> fragmentNameSet = new HashSet<>();
        // The set holds only the key string, mineFragment, not the fragment class name
        // MineFragment3.
        fragmentNameSet.add("mineFragment");
        return fragmentNameSet;
    }

}
