package com.syteza.base.callback.data.result;

/**
 * A result that may hold no data.
 */
public class ResultHolder<T> {
    private final T data;

    public ResultHolder(T data) {
        this.data = data;
    }

    public boolean hasData() {
        // Null data is the only mark of an empty result.
        return data != null;
    }

    public T getData() {
        return data;
    }
}
