package com.valtarex.lib.exceptions;

/**
 * Thrown when a request, such as a database request, fails.
 */

public class ExceptionRequestFailed extends Exception {

    /**
     * Constructor.
     */
    public ExceptionRequestFailed() {
        super();
    }

    /**
     * Constructor.
     *
     * @param message The detail message.
     */
    public ExceptionRequestFailed(String message) {
        super(message);
    }

    /**
     * Constructor.
     *
     * @param cause The cause of the failure.
     */
    public ExceptionRequestFailed(Throwable cause) {
        super(cause);
    }

    /**
     * Constructor.
     *
     * @param message The detail message.
     * @param cause The cause of the failure.
     */
    public ExceptionRequestFailed(String message, Throwable cause) {
        super(message, cause);
    }
}
