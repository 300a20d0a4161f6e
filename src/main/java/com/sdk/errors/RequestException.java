package com.sdk.errors;

/**
 * Wraps a failure of an asynchronous request.
 */
public final class RequestException extends Exception {
    public RequestException(Throwable cause) {
        super(cause);
    }
}
