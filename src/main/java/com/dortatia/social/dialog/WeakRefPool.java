package com.dortatia.social.dialog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

/**
 * Fixed-size pool of weak references; {@link #add} returns false once it is full.
 */
public final class WeakRefPool<T> {

    private int capacity;
    private WeakReference<T>[] refs;
    private int lastIndex = -1;

    /**
     * Capacity must be at least 1. With 0 the first add indexes past the array. Slots are never
     * freed, so the pool stays full after that many adds.
     */
    public WeakRefPool(int capacity) {
        this.capacity = capacity;
        this.refs = (WeakReference<T>[]) Array.newInstance(WeakReference.class, capacity);
    }

    public WeakRefPool() {
        this(5);
    }

    public synchronized boolean add(T obj) {
        // With capacity 5, indexes 0 to 4 are filled; the sixth add returns false.
        if (lastIndex == -1 || lastIndex < refs.length - 1) {
            refs[++lastIndex] = new WeakReference<>(obj);
            return true;
        }
        // Pool is full, return false instead of throwing an exception;
        return false;
    }
}
