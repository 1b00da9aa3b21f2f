// Stand-in for JPush's JPushInterface (vendor push SDK, not served): registration id, tags/alias and notifications kept on the device.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import cn.jiguang.api.utils.JCollectionAuth;

public class JPushInterface {
    /** Broadcast actions JPushMessageReceiver dispatches on; the message rides in EXTRA_MESSAGE. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_IN_APP_MSG_CLICK = "cn.jpush.android.intent.IN_APP_MSG_CLICK";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /** Registers the device once consent is given; the id then stays for the installation. */
    public static void init(Context context) {
        if (!JCollectionAuth.isAuth(context)) return;
        SharedPreferences p = prefs(context);
        if (!p.contains("registration_id")) {
            p.edit().putString("registration_id", UUID.randomUUID().toString().replace("-", "").substring(0, 18)).apply();
        }
    }

    /** "" until init has run with consent. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    public static void clearNotificationById(Context context, int notificationId) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
    }

    public static void cleanTags(Context context, int sequence) {
        prefs(context).edit().remove("tags").apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }
}
