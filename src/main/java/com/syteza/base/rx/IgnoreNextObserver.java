/*
 * SafeObserver whose item handler is final and empty, so every item is dropped.
 */
package com.syteza.base.rx;

public abstract class IgnoreNextObserver<T> extends SafeObserver<T> {
    @Override
    public final void handleNext(T next) {
    }
}
