/*
 * Callback taking two values and returning nothing, run for its side effects.
 */
package com.b.d.functional;

public interface BiConsumer<Param1, Param2> {
    void accept(Param1 par1, Param2 par2);
}
