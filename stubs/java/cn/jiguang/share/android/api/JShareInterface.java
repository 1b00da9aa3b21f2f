// Stand-in for JShare's JShareInterface (vendor share SDK, not served): hands the share to the platform's app by Intent; a platform that is not configured or whose app is not installed gets onError.
package cn.jiguang.share.android.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class JShareInterface {
    public static final int ERROR_NOT_INIT = 40001;
    public static final int ERROR_PLATFORM_NOT_CONFIGURED = 40002;
    public static final int ERROR_APP_NOT_INSTALLED = 40009;

    private static Context appContext;
    private static PlatformConfig config;

    public static void init(Context context, PlatformConfig platformConfig) {
        appContext = context.getApplicationContext();
        config = platformConfig;
    }

    public static void share(String platName, ShareParams params, PlatActionListener listener) {
        Platform platform = new Platform(platName);
        int error = 0;
        if (appContext == null) {
            error = ERROR_NOT_INIT;
        } else if (config == null || !config.platforms.containsKey(platName)) {
            error = ERROR_PLATFORM_NOT_CONFIGURED;
        } else {
            // Only the title, text and url reach the target app, as a plain-text ACTION_SEND;
            // shareType and imageUrl are ignored. JShare instead shares through each platform's
            // own SDK and can also share images.
            String pkg = "QQ".equals(platName) ? "com.tencent.mobileqq" : "com.tencent.mm";
            Intent send = new Intent(Intent.ACTION_SEND).setPackage(pkg).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, params.getTitle())
                    .putExtra(Intent.EXTRA_TEXT, params.getUrl() != null ? params.getText() + " " + params.getUrl() : params.getText())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                appContext.getPackageManager().getPackageInfo(pkg, 0);
                appContext.startActivity(send);
            } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
                error = ERROR_APP_NOT_INSTALLED;
            }
        }
        if (listener == null) return;
        final int code = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (code == 0) listener.onComplete(platform, Platform.ACTION_SHARE, new HashMap<>());
            else listener.onError(platform, Platform.ACTION_SHARE, code, new IllegalStateException("share to " + platName + " failed: " + code));
        });
    }
}
