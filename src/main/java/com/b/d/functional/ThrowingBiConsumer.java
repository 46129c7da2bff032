/*
 * Callback taking two values, with no result, whose body may throw any Throwable.
 */
package com.b.d.functional;

public interface ThrowingBiConsumer<Param1, Param2> {
    void accept(Param1 par1, Param2 par2) throws Throwable;
}
