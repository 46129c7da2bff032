/*
 * Generic mutable wrapper around one value. It serializes along with that value, provided the held
 * value is itself serializable; the non-null annotations are not checked at runtime.
 */
package com.syteza.app.holder;

import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * 容器
 */
public class Holder<T> implements Serializable {
    public static final int FLAG = -214340;

    private T value;

    public Holder(@NonNull T value) {
        this.value = value;
    }

    @NonNull
    public T getValue() {
        return value;
    }

    public void setValue(@NonNull T value) {
        this.value = value;
    }

    /**
     * 默认索引位置
     */
    public int getDefaultIndex() {
        // Always 0 here; subclasses can override it.
        return 0;
    }
}
