/*
 * Static front end that forwards each log call to the single LogDelegate chosen through
 * setDelegate. A call that reaches the delegate before setDelegate has run makes checkInitialized
 * throw a RuntimeException. setEnabled(false) silences every level except error, whose methods
 * skip the enabled check.
 */
package com.b.log;

public class Logger {

    private static boolean initialized;
    private static LogDelegate delegate;
    /**
     * Starts true, so logging works as soon as a delegate is set.
     */
    private static boolean enabled = true;

    public static void setDelegate(LogDelegate logDelegate) {
        // A null argument falls back to the Android delegate, so after this call the delegate is
        // never null.
        delegate = logDelegate == null ? new AndroidLogDelegate() : logDelegate;
        initialized = true;
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void info(String tag, String msg) {
        // When logging is disabled the method returns before checkInitialized, so calls made
        // before setDelegate are dropped rather than throwing.
        if (enabled) {
            checkInitialized();
            delegate.info(tag, msg);
        }
    }

    public static void info(String tag, String msg, Throwable tr) {
        if (enabled) {
            checkInitialized();
            delegate.info(tag, msg, tr);
        }
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            checkInitialized();
            delegate.debug(tag, msg);
        }
    }

    public static void debug(String tag, String msg, Throwable tr) {
        if (enabled) {
            checkInitialized();
            delegate.debug(tag, msg, tr);
        }
    }

    /**
     * No enabled check: errors are still delivered after setEnabled(false), and they still throw
     * if setDelegate was never called.
     */
    public static void error(String tag, String msg) {
        checkInitialized();
        delegate.error(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        checkInitialized();
        delegate.error(tag, msg, tr);
    }

    public static void error(String tag, Throwable tr) {
        // Passes an empty message so that the delegate's message-and-throwable form handles it.
        error(tag, "", tr);
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            checkInitialized();
            delegate.warn(tag, msg);
        }
    }

    public static void warn(String tag, String msg, Throwable tr) {
        if (enabled) {
            checkInitialized();
            delegate.warn(tag, msg, tr);
        }
    }

    public static void verbose(String tag, String msg) {
        if (enabled) {
            checkInitialized();
            delegate.verbose(tag, msg);
        }
    }

    public static void verbose(String tag, String msg, Throwable tr) {
        if (enabled) {
            checkInitialized();
            delegate.verbose(tag, msg, tr);
        }
    }

    public static void wtf(String tag, String msg) {
        if (enabled) {
            checkInitialized();
            delegate.wtf(tag, msg);
        }
    }

    public static void wtf(String tag, String msg, Throwable tr) {
        if (enabled) {
            checkInitialized();
            delegate.wtf(tag, msg, tr);
        }
    }

    public static void warn(String tag, Throwable tr) {
        if (enabled) {
            checkInitialized();
            delegate.warn(tag, tr);
        }
    }

    public static void wtf(String tag, Throwable tr) {
        if (enabled) {
            checkInitialized();
            delegate.wtf(tag, tr);
        }
    }

    /**
     * The initialized flag is checked first, so a logger that was never set up reports "not
     * initialized" rather than a null delegate.
     */
    static void checkInitialized() {
        if (!initialized) {
            throw new RuntimeException("XLog is not initialized yet!");
        } else if (delegate == null) {
            throw new RuntimeException("XLog logDelegate is null!");
        }
    }
}
