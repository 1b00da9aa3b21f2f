// Stand-in for the Component router 1.x (not served here): router failures that reach RxJava with no error handler are dropped; other errors go on as before.
package com.xiaojinzi.component.support;

import com.xiaojinzi.component.error.FragmentNotFoundException;
import com.xiaojinzi.component.error.NavigationFailException;
import com.xiaojinzi.component.error.ServiceNotFoundException;

import io.reactivex.plugins.RxJavaPlugins;

public final class RxErrorIgnoreUtil {

    private RxErrorIgnoreUtil() {
    }

    public static void ignoreError() {
        RxJavaPlugins.setErrorHandler(error -> {
            Throwable cause = error.getCause() == null ? error : error.getCause();
            if (cause instanceof NavigationFailException || cause instanceof ServiceNotFoundException
                    || cause instanceof FragmentNotFoundException) {
                return;
            }
            Thread thread = Thread.currentThread();
            thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
        });
    }
}
