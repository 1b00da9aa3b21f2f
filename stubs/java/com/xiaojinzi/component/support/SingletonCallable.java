// Stand-in for the Component router 1.x (not served here): makes the service once, on first use.
package com.xiaojinzi.component.support;

import java.util.concurrent.Callable;

public abstract class SingletonCallable<T> implements Callable<T> {

    private volatile T instance;

    protected abstract T getRaw();

    @Override
    public T call() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = getRaw();
                }
            }
        }
        return instance;
    }
}
