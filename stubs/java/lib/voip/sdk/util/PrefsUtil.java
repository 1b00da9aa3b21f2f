// Stand-in for the VoIP door-phone SDK's PrefsUtil (vendor SDK, not served): the SDK's preferences.
package lib.voip.sdk.util;

import android.content.Context;

public class PrefsUtil {
    public static String getString(String key, Context context) {
        return context.getSharedPreferences("voip_sdk", Context.MODE_PRIVATE).getString(key, "");
    }
}
