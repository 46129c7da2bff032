/*
 * Maps one input value to a result and declares no checked exceptions.
 */
package com.b.d.functional;

public interface Function<Param1, Result> {
    Result apply(Param1 param1);
}
