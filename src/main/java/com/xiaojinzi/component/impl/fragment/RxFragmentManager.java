/*
 * Wraps FragmentManager.get in an RxJava Single, so nothing runs until subscription. The lookup
 * then happens on the main thread, either directly or by posting there while the subscribing
 * worker thread waits. A null result in either path ends the Single with
 * FragmentNotFoundException.
 */
package com.xiaojinzi.component.impl.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.xiaojinzi.component.error.FragmentNotFoundException;
import com.xiaojinzi.component.support.Utils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.concurrent.Callable;

/**
 * 对 {@link FragmentManager} 的包装,提供了 Rx 的 Api
 */
public class RxFragmentManager {

    /**
     * Private constructor; the class offers only static methods.
     */
    private RxFragmentManager() {

    }

    public static Single<Fragment> with(
            final String fragmentFlag,
            final Bundle bundle) {
        return Single.fromCallable(new Callable<Fragment>() {
            @Override
            public Fragment call() throws Exception {
                // Decided per subscription, using whichever thread subscribes rather than the
                // thread that called with.
                boolean isMainThread = Utils.isMainThread();
                final Fragment fragment;
                if (isMainThread) {
                    fragment = FragmentManager.get(fragmentFlag, bundle);
                } else {
                    fragment = blockingGetInChildThread(fragmentFlag, bundle);
                }
                if (fragment == null) {
                    throw new FragmentNotFoundException(fragmentFlag);
                }
                return fragment;
            }
        });
    }

    // Fragments must be created on the main thread, so a worker thread posts there and waits
    private static Fragment blockingGetInChildThread(final String fragmentFlag, final Bundle bundle) {
        Single<Fragment> single = Single.create(new SingleOnSubscribe<Fragment>() {
            @Override
            public void subscribe(final SingleEmitter<Fragment> emitter) throws Exception {
                Utils.postActionToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the subscriber disposed before the main thread reached this action,
                        // no fragment is built and nothing is emitted.
                        if (emitter.isDisposed()) {
                            return;
                        }
                        Fragment fragment = FragmentManager.get(fragmentFlag, bundle);
                        if (fragment == null) {
                            // This message puts "fragmentFlag is" before the flag, whereas the
                            // main-thread path passes the bare flag.
                            emitter.onError(new FragmentNotFoundException("fragmentFlag is '" + fragmentFlag + "'"));
                        } else {
                            emitter.onSuccess(fragment);
                        }
                    }
                });
            }
        });
        // Blocks the calling worker thread until the main thread emits success or error; an error
        // surfaces here as a thrown exception.
        return single.blockingGet();
    }

}
