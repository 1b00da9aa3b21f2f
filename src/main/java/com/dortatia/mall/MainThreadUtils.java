/*
 * Runs a Runnable on the Android main thread. It runs inline when the caller is already on that
 * thread, and otherwise posts it to a Handler bound to the main Looper, which runs it later in
 * queue order. A null runnable is ignored.
 */
package com.dortatia.mall;

import android.os.Handler;
import android.os.Looper;

public class MainThreadUtils {

    private static Handler mainHandler = null;

    static {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        if (null == runnable) return;
        if (!isMainThread()){
            mainHandler.post(runnable);
        }else {
            runnable.run();
        }
    }

    public static boolean isMainThread() {
        Looper looper = Looper.getMainLooper();
        Thread t = looper.getThread();
        Thread t1 = Thread.currentThread();
        return  t == t1;
    }
}
