/*
 * Callback taking one value and returning nothing, run for its side effects.
 */
package com.b.d.functional;

public interface Consumer<Param1> {
    void accept(Param1 param1);
}
