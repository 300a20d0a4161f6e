package com.s.exception;

public final class SdkMessageException extends SdkException {

    private SdkMessageException() {
        // Private, so a message is always given from outside.
        this(null);
    }

    /**
     * Creates exception with given message
     * @param message error message
     */
    public SdkMessageException(final String message) {
        super(message);
    }

}
