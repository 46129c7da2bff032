/*
 * Maps two input values to a result, and its body may throw any Throwable.
 */
package com.b.d.functional;

public interface ThrowingBiFunction<Param1, Param2, Result> {
    Result apply(Param1 par1, Param2 par2) throws Throwable;

}
