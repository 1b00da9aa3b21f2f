// Stand-in for the VoIP door-phone SDK's AppContext (vendor SDK, not served): the application context the SDK works in.
package lib.voip.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppContext {
    private static Context context;

    public static void set(Context c) {
        context = c.getApplicationContext();
    }

    /** The context given to VoipManager.init, else the running Application. */
    @SuppressLint("PrivateApi")
    public static Context get() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no application context", e);
            }
        }
        return context;
    }

    /** A resource id of the app by type and name (0 when absent). */
    public static int res(String type, String name) {
        Context c = get();
        return c.getResources().getIdentifier(name, type, c.getPackageName());
    }
}
