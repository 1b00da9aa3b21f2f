// Stand-in for the VoIP door-phone SDK's LogUtil (vendor SDK, not served): logcat, and a log file for write().
package lib.voip.sdk.util;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class LogUtil {
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /** Logs and appends to files/voip.log. */
    public static void write(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        try (FileWriter w = new FileWriter(new File(AppContext.get().getFilesDir(), "voip.log"), true)) {
            w.write(System.currentTimeMillis() + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.w(tag, "voip.log not written", e);
        }
    }
}
