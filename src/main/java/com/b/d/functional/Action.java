/*
 * Callback with no arguments and no result, run only for its effect.
 */
package com.b.d.functional;

public interface Action {
    void run();
}
