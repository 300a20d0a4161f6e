/*
 * Final SdkException subtype for processing failures, with an optional message.
 */
package com.sdk.failures;

import com.s.exception.SdkException;

public final class ProcessingException extends SdkException {

    public ProcessingException() {
    }

    public ProcessingException(String message) {
        super(message);
    }
}
