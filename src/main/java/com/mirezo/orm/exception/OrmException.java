/*
 * Unchecked base for the ORM's exceptions; QueryException and StatementException extend it, so one
 * catch covers both.
 */
package com.mirezo.orm.exception;

public class OrmException extends RuntimeException {
    public OrmException() {
    }

    public OrmException(String detailMessage) {
        super(detailMessage);
    }

    public OrmException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public OrmException(Throwable throwable) {
        super(throwable);
    }
}
