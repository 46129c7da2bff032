/*
 * Maps two input values to one result and declares no checked exceptions.
 */
package com.b.d.functional;

public interface BiFunction<Param1, Param2, Result> {
    Result apply(Param1 par1, Param2 par2);
}
