/*
 * Unchecked OrmException subtype that takes only a message, never a cause.
 */
package com.mirezo.orm.exception;

public class QueryException extends OrmException {

    public QueryException(String detailMessage) {
        super(detailMessage);
    }

}
