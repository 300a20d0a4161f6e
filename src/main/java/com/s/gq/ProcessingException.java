package com.s.gq;

/**
 * Reader processing exception. This is thrown when an APDU response cannot be processed.
 */
public final class ProcessingException extends Exception {

    /**
     * Creates a new instance of ProcessingException
     */
    public ProcessingException() {
    }

    /**
     * Creates a new instance of ProcessingException with detail message.
     *
     * @param message the detail message
     */
    public ProcessingException(String message) {
        super(message);
    }

    /**
     * Constructs an instance of ProcessingException with the specified message and cause.
     *
     * @param message Exception message
     * @param cause   Throwable cause
     */
    public ProcessingException(String message, Throwable cause) {
        // Keeps the cause, unlike the message-only form, so the underlying parse failure is still
        // visible to callers.
        super(message, cause);
    }

}
