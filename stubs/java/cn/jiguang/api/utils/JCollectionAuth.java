// Stand-in for JCore's JCollectionAuth (JPush vendor SDK, not served): the privacy consent switch the push SDK obeys.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static final String PREFS = "jcore_auth";

    public static void setAuth(Context context, boolean auth) {
        prefs(context).edit().putBoolean("auth", auth).apply();
    }

    public static void enableAutoWakeup(Context context, boolean enable) {
        prefs(context).edit().putBoolean("wakeup", enable).apply();
    }

    /** Whether the user has agreed; the push SDK does nothing until then. */
    public static boolean isAuth(Context context) {
        return prefs(context).getBoolean("auth", false);
    }

    private static android.content.SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
