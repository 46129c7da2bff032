package com.syteza.rx.observer.error;

/**
 * A failed request: the server's error status and message, or the error that stopped it (code
 * {@link #UNKNOWN}).
 */
public class ApiException extends Exception {
    public static final int UNKNOWN = -1;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(Throwable cause) {
        // Keeps the cause's message, which may be null.
        super(cause.getMessage(), cause);
        this.code = UNKNOWN;
    }

    public int getCode() {
        return code;
    }
}
