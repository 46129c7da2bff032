/*
 * Maps one input value to a result, and its body may throw any Throwable.
 */
package com.b.d.functional;

public interface ThrowingFunction<Param1, Result> {
    Result apply(Param1 param1) throws Throwable;
}
