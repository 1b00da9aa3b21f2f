// Stand-in for the Component router 1.x (not served here): main-thread helpers and the reflective loading of generated module classes.
package com.xiaojinzi.component.support;

import android.os.Handler;
import android.os.Looper;

public final class Utils {

    private static Handler mainHandler;

    private Utils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static synchronized void postActionToMainThread(Runnable action) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(action);
    }

    /** Runs now on the main thread, else posts there. */
    public static void runOnMainThread(Runnable action) {
        if (isMainThread()) {
            action.run();
        } else {
            postActionToMainThread(action);
        }
    }

    /** "login" -> the instance of String.format(pattern, "Login"), or null when no such class exists. */
    @SuppressWarnings("unchecked")
    public static <T> T newHostInstance(String pattern, String host) {
        String name = String.format(pattern, Character.toUpperCase(host.charAt(0)) + host.substring(1));
        try {
            return (T) Class.forName(name).newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't create " + name, e);
        }
    }
}
