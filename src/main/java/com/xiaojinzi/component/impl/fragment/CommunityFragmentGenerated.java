/*
 * Hooks the "community" host into the fragment registry. onCreate hands FragmentManager one
 * factory per key, onDestroy removes those same keys, and getFragmentNameSet reports them, so all
 * three places must use the same two strings. Each factory turns an incoming Bundle into a new
 * fragment.
 */
package com.xiaojinzi.component.impl.fragment;

import android.app.Application;
import android.os.Bundle;

import com.dortatia.community.CommunityFragment;
import com.dortatia.community.fragment.ArrearsPayFragment;
import com.xiaojinzi.component.support.Function1;

import java.util.HashSet;

/**
 * 这是自动生成的类,请不要修改
 */
public final class CommunityFragmentGenerated extends ModuleFragmentImpl {

    @Override
    public String getHost() {
        // Host string; the "component url" notes below join it to each key, for example
        // community/communityFragment.
        return "community";
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // component url : community/communityFragment
        FragmentManager.register("communityFragment",
                new Function1<Bundle, com.dortatia.community.CommunityFragment>() {
                    @Override
                    public com.dortatia.community.CommunityFragment apply(Bundle data) {
                        // A null Bundle is swapped for an empty one, so the fragment creator
                        // always receives a non-null argument.
                        if (data == null) {
                            data = new Bundle();
                        }
                        return CommunityFragment.Companion.newInstance(data);
                    }
                });
        
        // component url : community/communityPayFragment
        FragmentManager.register("communityPayFragment",
                new Function1<Bundle, com.dortatia.community.fragment.ArrearsPayFragment>() {
                    @Override
                    public com.dortatia.community.fragment.ArrearsPayFragment apply(Bundle data) {
                        if (data == null) {
                            data = new Bundle();
                        }
                        // The key communityPayFragment yields an ArrearsPayFragment, built through
                        // its creator helper rather than a companion factory.
                        return ArrearsPayFragment.CommunityPayFragmentCreator.create(data);
                    }
                });
        
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentManager.unregister("communityFragment");
        FragmentManager.unregister("communityPayFragment");
        
    }

    @Override
    public HashSet<String> getFragmentNameSet() {
        HashSet<String> fragmentNameSet = new HashSet<>();
        fragmentNameSet.add("communityFragment");
        fragmentNameSet.add("communityPayFragment");
        return fragmentNameSet;
    }

}
