package com.s.gq;

/**
 * Unchecked reader exception, created from a message or from a cause.
 */
public final class ReaderRuntimeException extends RuntimeException {

    public ReaderRuntimeException(String message) {
        super(message);
    }

    /**
     * Keeps the given exception as the cause, so its stack trace survives.
     */
    public ReaderRuntimeException(Exception e) {
        super(e);
    }
}
