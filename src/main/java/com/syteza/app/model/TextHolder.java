/*
 * Mutable, serializable wrapper around one String; unlike Holder, it does not annotate the value
 * as non-null.
 */
package com.syteza.app.model;

import java.io.Serializable;

/**
 * 文本容器
 */
public class TextHolder implements Serializable {
    private String value;

    public TextHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
