package com.b.d.functional;

/**
 * Produces a value with no argument; Lazy uses it to build its value.
 */
public interface Supplier<Result> {
    /**
     * Computes a result.
     *
     * @return a result.
     */
    Result get();
}
