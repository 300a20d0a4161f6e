/*
 * Base SDK exception extending MposException, created with or without a message.
 */
package com.s.exception;

import com.talrolio.mpos.sdk.core.exception.MposException;

/**
 * Base SDK exception class
 */
public class SdkException extends MposException {

    public SdkException() {
        // The cast selects the Throwable-cause constructor.
        super((Throwable) null);
    }

    public SdkException(final String message) {
        super(message);
    }

}
