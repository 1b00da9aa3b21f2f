// Stand-in for the Component router 1.x (not served here): reads route extras (values put by the navigator, or strings from a route URL's query).
package com.xiaojinzi.component.support;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public final class ParameterSupport {

    private ParameterSupport() {
    }

    private static Object value(Intent intent, String key) {
        Bundle extras = intent == null ? null : intent.getExtras();
        return extras == null ? null : extras.get(key);
    }

    public static String getString(Intent intent, String key) {
        Object v = value(intent, key);
        return v == null ? null : v.toString();
    }

    public static String getString(Intent intent, String key, String defaultValue) {
        String v = getString(intent, key);
        return v == null ? defaultValue : v;
    }

    public static Integer getInt(Intent intent, String key) {
        Long v = getLong(intent, key);
        return v == null ? null : v.intValue();
    }

    public static int getInt(Intent intent, String key, int defaultValue) {
        Integer v = getInt(intent, key);
        return v == null ? defaultValue : v;
    }

    public static long getLong(Intent intent, String key, long defaultValue) {
        Long v = getLong(intent, key);
        return v == null ? defaultValue : v;
    }

    private static Long getLong(Intent intent, String key) {
        Object v = value(intent, key);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        if (v instanceof String) {
            try {
                return Long.parseLong(((String) v).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public static ArrayList<String> getStringArrayList(Intent intent, String key) {
        return intent == null ? null : intent.getStringArrayListExtra(key);
    }
}
