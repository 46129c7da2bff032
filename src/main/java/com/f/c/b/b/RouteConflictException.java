package com.f.c.b.b;

/**
 * <pre>
 *     desc   : route冲突异常
 * </pre>
 */
public class RouteConflictException extends RouterException {

    /**
     * A RouterException, so a catch of the base type also receives this one.
     */
    public RouteConflictException(String message) {
        super(message);
    }
}
