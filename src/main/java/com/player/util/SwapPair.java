/*
 * Holds a replaceable current value and a fixed original; swap hands out the current value and
 * puts the original in its place.
 */
package com.player.util;

public class SwapPair<T> {

    private T current;

    private final T original;

    public T getOriginal() {
        return original;
    }

    public SwapPair(T current, T original) {
        this.current = current;
        this.original = original;
    }

    /**
     * 将原始对象取出并将本地备份放回
     */
    public T swap() {
        // Example: with (a, b), swap returns a and leaves b current. Every later swap returns b
        // until setCurrent changes it.
        T ret = current;
        current = original;
        return ret;
    }

    public void setCurrent(T current) {
        this.current = current;
    }
}
