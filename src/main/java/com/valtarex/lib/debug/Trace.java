package com.valtarex.lib.debug;

/**
 * Plain logging to the standard streams: information to standard out,
 * errors to standard error.
 */

public class Trace {

    /**
     * Logs an informational message.
     *
     * @param tag The tag of the part that logs.
     * @param message The message.
     */
    public static void logInfo(String tag, String message) {
        System.out.println(tag + ": " + message);
    }

    /**
     * Logs an error message.
     *
     * @param tag The tag of the part that logs.
     * @param message The message.
     */
    public static void logError(String tag, String message) {
        System.err.println(tag + ": " + message);
    }

    /**
     * Logs an error message, followed by the stack trace of its cause.
     *
     * @param tag The tag of the part that logs.
     * @param message The message.
     * @param t The cause of the error.
     */
    public static void logError(String tag, String message, Throwable t) {
        logError(tag, message);
        t.printStackTrace();
    }
}
