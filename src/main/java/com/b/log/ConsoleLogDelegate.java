/*
 * Writes each log call to standard output as one line, with the level letter and the tag in
 * brackets. For example, info("Net", "ok") prints "[I][Net]ok". Throwable variants append ", " and
 * the stack frames built by stackTraceToString. Every level, error included, goes to System.out.
 */
package com.b.log;

public class ConsoleLogDelegate implements LogDelegate {

    @Override
    public void info(String tag, String msg) {
        System.out.println("[I][" + tag + "]" + msg);
    }

    @Override
    public void info(String tag, String msg, Throwable tr) {
        // A null tr makes stackTraceToString return null, and string concatenation prints that as
        // "null", giving "[I][Net]ok, null".
        System.out.println("[I][" + tag + "]" + msg + ", " + stackTraceToString(tr));
    }

    @Override
    public void debug(String tag, String msg) {
        System.out.println("[D][" + tag + "]" + msg);
    }

    @Override
    public void debug(String tag, String msg, Throwable tr) {
        System.out.println("[D][" + tag + "]" + msg + ", " + stackTraceToString(tr));
    }

    @Override
    public void error(String tag, String msg) {
        System.out.println("[E][" + tag + "]" + msg);
    }

    @Override
    public void error(String tag, String msg, Throwable tr) {
        System.out.println("[E][" + tag + "]" + msg + ", " + stackTraceToString(tr));
    }

    @Override
    public void warn(String tag, String msg) {
        System.out.println("[W][" + tag + "]" + msg);
    }

    @Override
    public void warn(String tag, String msg, Throwable tr) {
        System.out.println("[W][" + tag + "]" + msg + ", " + stackTraceToString(tr));
    }

    @Override
    public void warn(String tag, Throwable tr) {
        // With no message, the stack frames follow the closing bracket of the tag directly.
        System.out.println("[W][" + tag + "]" + stackTraceToString(tr));
    }

    @Override
    public void verbose(String tag, String msg) {
        System.out.println("[V][" + tag + "]" + msg);
    }

    @Override
    public void verbose(String tag, String msg, Throwable tr) {
        System.out.println("[V][" + tag + "]" + msg + ", " + stackTraceToString(tr));
    }

    @Override
    public void wtf(String tag, String msg) {
        System.out.println("[WTF][" + tag + "]" + msg);
    }

    @Override
    public void wtf(String tag, String msg, Throwable tr) {
        System.out.println("[WTF][" + tag + "]" + msg + ", " + stackTraceToString(tr));
    }

    @Override
    public void wtf(String tag, Throwable tr) {
        System.out.println("[WTF][" + tag + "]" + stackTraceToString(tr));
    }

    /**
     * Joins only the stack frames, each followed by a newline. The throwable's type, message and
     * cause are left out, so an empty stack trace yields an empty string.
     */
    private String stackTraceToString(Throwable tr) {
        if (tr == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        StackTraceElement[] stackTraceElements = tr.getStackTrace();

        for (StackTraceElement stackTraceElement : stackTraceElements) {
            builder.append(stackTraceElement.toString()).append("\n");
        }

        return builder.toString();
    }
}
