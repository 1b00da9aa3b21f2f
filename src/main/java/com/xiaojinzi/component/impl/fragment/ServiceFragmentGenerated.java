/*
 * Exposes the "service" host's fragment under the key serviceFragment. onCreate registers a
 * Bundle-to-fragment factory built on the fragment's creator helper, onDestroy removes it, and
 * getFragmentNameSet reports the same key.
 */
package com.xiaojinzi.component.impl.fragment;

import android.app.Application;
import android.os.Bundle;

import com.dortatia.service.ServiceFragment;
import com.xiaojinzi.component.support.Function1;

import java.util.HashSet;

/**
 * 这是自动生成的类,请不要修改
 */
public final class ServiceFragmentGenerated extends ModuleFragmentImpl {

    @Override
    public String getHost() {
        return "service";
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // component url : service/serviceFragment
        FragmentManager.register("serviceFragment",
                new Function1<Bundle, com.dortatia.service.ServiceFragment>() {
                    @Override
                    public com.dortatia.service.ServiceFragment apply(Bundle data) {
                        // Null is replaced by a new empty Bundle, so create always gets an
                        // argument object.
                        if (data == null) {
                            data = new Bundle();
                        }
                        return ServiceFragment.ServiceFragmentCreator.create(data);
                    }
                });
        
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentManager.unregister("serviceFragment");
        
    }

    @Override
    public HashSet<String> getFragmentNameSet() {
        // A fresh set is built on each call, so a caller that modifies it does not affect later
        // results.
        HashSet<String> fragmentNameSet = new HashSet<>();
        fragmentNameSet.add("serviceFragment");
        return fragmentNameSet;
    }

}
