/*
 * Unchecked OrmException subtype with a message-only constructor and no cause.
 */
package com.mirezo.orm.exception;

public class StatementException extends OrmException {

    public StatementException(String detailMessage) {
        super(detailMessage);
    }

}
