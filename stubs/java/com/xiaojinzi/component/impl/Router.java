// Stand-in for the Component router 1.x (not served here): routes with callbacks, and the *Api route interfaces.
package com.xiaojinzi.component.impl;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class Router {

    private static final Map<Class<?>, Object> APIS = new HashMap<>();

    public static Builder with(Context context) {
        return new Builder(context, null);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(null, fragment);
    }

    /** The generated <Api>RouterApiGenerated beside the interface, which builds each route. */
    public static synchronized <T> T withApi(Class<T> apiClass) {
        Object api = APIS.get(apiClass);
        if (api == null) {
            String name = apiClass.getName() + "RouterApiGenerated";
            try {
                api = Class.forName(name).newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no " + name + " for " + apiClass.getName(), e);
            }
            APIS.put(apiClass, api);
        }
        return apiClass.cast(api);
    }

    public static final class Builder extends Navigator<Builder> {

        Builder(Context context, Fragment fragment) {
            super(context, fragment);
        }
    }
}
