/*
 * Unchecked router exception signalling that no route was found.
 */
package com.f.c.b.b;

/**
 * <pre>
 *     desc   : route未找到异常
 * </pre>
 */
public class RouteNotFoundException extends RouterException {

    public RouteNotFoundException(String message) {
        super(message);
    }
}
