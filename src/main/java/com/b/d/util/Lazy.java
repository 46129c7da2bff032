/*
 * Runs the supplier on the first get() and caches the result for later calls. When threadSafe is
 * true, get() uses double-checked locking. Otherwise it uses a plain null check, and concurrent
 * callers may each run the supplier.
 */
package com.b.d.util;

import android.support.annotation.NonNull;

import com.b.d.functional.Supplier;

public class Lazy<T> {

    private boolean threadSafe = true;
    private Supplier<T> supplier;
    /**
     * Volatile so that the unlocked first read sees a value fully published by another thread;
     * null means not computed yet.
     */
    private volatile T value;

    public Lazy(boolean threadSafe, @NonNull Supplier<T> supplier) {
        this.threadSafe = threadSafe;
        this.supplier = supplier;
    }

    public Lazy(@NonNull Supplier<T> supplier) {
        this(true, supplier);
    }

    public T get() {
        return threadSafe ? getSynchronized() : getUnsynchronized();
    }

    private T getSynchronized() {
        T result = value;

        if (result == null) { // First check (no locking)
            synchronized (this) {
                result = value;
                if (result == null) { // Second check (with locking)
                    // If the supplier returns null, the cache stays empty and the next get() calls
                    // the supplier again.
                    value = result = supplier.get();
                }
            }
        }

        return result;
    }

    private T getUnsynchronized() {
        T result = value;

        if (result == null) { // First check (no locking)
            value = result = supplier.get();
        }

        return result;
    }
}
