/*
 * Forwards each LogDelegate call to android.util.Log at the matching priority: info goes to Log.i,
 * debug to Log.d, error to Log.e, warn to Log.w, verbose to Log.v and wtf to Log.wtf, with tag,
 * message and throwable passed unchanged.
 */
package com.b.log;

import android.util.Log;

public class AndroidLogDelegate implements LogDelegate {

    @Override
    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void info(String tag, String msg, Throwable tr) {
        Log.i(tag, msg, tr);
    }


    @Override
    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void debug(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }

    @Override
    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    @Override
    public void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void warn(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    @Override
    public void warn(String tag, Throwable tr) {
        // The throwable-only form of Log.w records the throwable with no separate message text.
        Log.w(tag, tr);
    }

    @Override
    public void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    @Override
    public void verbose(String tag, String msg, Throwable tr) {
        Log.v(tag, msg, tr);
    }

    @Override
    public void wtf(String tag, String msg) {
        Log.wtf(tag, msg);
    }

    @Override
    public void wtf(String tag, String msg, Throwable tr) {
        Log.wtf(tag, msg, tr);
    }

    @Override
    public void wtf(String tag, Throwable tr) {
        // The throwable-only form of Log.wtf, so the record carries no separate message text.
        Log.wtf(tag, tr);
    }
}
