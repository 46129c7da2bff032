/*
 * Callback with no arguments and no result whose body may throw any Throwable.
 */
package com.b.d.functional;

public interface ThrowingAction {
    void run() throws Throwable;
}
