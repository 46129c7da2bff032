package com.b.d.functional;

/**
 * Like Supplier, but call may throw any Throwable, checked ones included.
 */
public interface ThrowingCallable<Result> {
    /**
     * Computes a result.
     *
     * @return a result.
     */
    Result call() throws Throwable;
}
