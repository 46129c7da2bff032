/*
 * Callback with no arguments and no result whose run may throw any exception.
 */
package com.mirezo.orm.util.function;

public interface ThrowingAction {
    void run() throws Exception;
}
