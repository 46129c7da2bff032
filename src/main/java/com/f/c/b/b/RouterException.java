package com.f.c.b.b;

/**
 * <pre>
 *     desc   : 基本异常
 * </pre>
 */
public class RouterException extends RuntimeException {

    /**
     * Unchecked, so routing calls need not declare it; the subclasses narrow the cause.
     */
    public RouterException(String message) {
        super(message);
    }
}
