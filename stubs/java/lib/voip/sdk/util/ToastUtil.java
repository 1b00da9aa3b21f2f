// Stand-in for the VoIP door-phone SDK's ToastUtil (vendor SDK, not served).
package lib.voip.sdk.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
