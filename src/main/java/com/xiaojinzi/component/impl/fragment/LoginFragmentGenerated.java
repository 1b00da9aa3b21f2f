/*
 * Registers the "login" host's single fragment key, testFragment, with FragmentManager in onCreate
 * and removes it in onDestroy; getFragmentNameSet reports that same key. A request with no Bundle
 * gets an empty one before the fragment is built through its companion factory.
 */
package com.xiaojinzi.component.impl.fragment;

import android.app.Application;
import android.os.Bundle;

import com.dortatia.login.TestFragment;
import com.xiaojinzi.component.support.Function1;

import java.util.HashSet;

/**
 * 这是自动生成的类,请不要修改
 */
public final class LoginFragmentGenerated extends ModuleFragmentImpl {

    @Override
    public String getHost() {
        return "login";
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // component url : login/testFragment
        FragmentManager.register("testFragment",
                new Function1<Bundle, com.dortatia.login.TestFragment>() {
                    @Override
                    public com.dortatia.login.TestFragment apply(Bundle data) {
                        // Replacing null here means newInstance never has to handle a missing
                        // argument bundle.
                        if (data == null) {
                            data = new Bundle();
                        }
                        return TestFragment.Companion.newInstance(data);
                    }
                });
        
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentManager.unregister("testFragment");
        
    }

    @Override
    public HashSet<String> getFragmentNameSet() {
        HashSet<String> fragmentNameSet = new HashSet<>();
        // Must match the key passed to register and unregister above.
        fragmentNameSet.add("testFragment");
        return fragmentNameSet;
    }

}
