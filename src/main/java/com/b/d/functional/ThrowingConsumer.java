/*
 * Callback taking one value, with no result, whose body may throw any Throwable.
 */
package com.b.d.functional;

public interface ThrowingConsumer<Param1> {
    void accept(Param1 param1) throws Throwable;
}
