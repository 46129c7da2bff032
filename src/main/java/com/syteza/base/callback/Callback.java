package com.syteza.base.callback;

/**
 * A callback without arguments.
 */
public interface Callback {
    /**
     * Takes and returns nothing; it only signals that something happened.
     */
    void call();
}
