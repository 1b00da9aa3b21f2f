// Stand-in for the Component router 1.x (not served here): one navigation: where from, to which URI, with which extras.
package com.xiaojinzi.component.impl;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class RouterRequest {

    private final Context context;
    private final Fragment fragment;
    private final Uri uri;
    private final Bundle bundle;
    private final Integer requestCode;

    RouterRequest(Context context, Fragment fragment, Uri uri, Bundle bundle, Integer requestCode) {
        this.context = context;
        this.fragment = fragment;
        this.uri = uri;
        this.bundle = bundle;
        this.requestCode = requestCode;
    }

    /** The Context the route runs in: the one given, else the fragment's activity. */
    public Context getRawContext() {
        return context != null ? context : fragment.getActivity();
    }

    public Activity getActivity() {
        Context c = getRawContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public Uri getUri() {
        return uri;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public Integer getRequestCode() {
        return requestCode;
    }
}
