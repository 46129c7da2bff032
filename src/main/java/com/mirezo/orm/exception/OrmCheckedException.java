/*
 * Checked ORM exception that callers must declare or catch, with no-arg, message, and
 * message-plus-cause constructors; the TargetApi annotation only affects lint checks.
 */
package com.mirezo.orm.exception;

import android.annotation.TargetApi;
import android.os.Build;

public class OrmCheckedException extends Exception {
    public OrmCheckedException() {
    }

    public OrmCheckedException(String detailMessage) {
        super(detailMessage);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public OrmCheckedException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
