package com.b.log;

/**
 * Logging back end that Logger calls. Info, debug, warn, error, verbose and wtf each take a tag
 * and a message, with or without a throwable; warn and wtf also accept a throwable alone.
 */
public interface LogDelegate {

    void info(String tag, String msg);

    void info(String tag, String msg, Throwable tr);

    void warn(String tag, Throwable tr);

    void debug(String tag, String msg);

    void debug(String tag, String msg, Throwable tr);

    void wtf(String tag, Throwable tr);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable tr);

    void warn(String tag, String msg);

    void warn(String tag, String msg, Throwable tr);

    void verbose(String tag, String msg);

    void verbose(String tag, String msg, Throwable tr);

    void wtf(String tag, String msg);

    void wtf(String tag, String msg, Throwable tr);
}
