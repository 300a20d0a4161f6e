package com.sdk.exception;

import com.talrolio.mpos.sdk.core.exception.MposException;

/**
 * Wraps another exception as an {@link MposException}.
 */
public final class WrappedMposException extends MposException {
    /**
     * Passes the cause straight to the MposException constructor.
     */
    public WrappedMposException(Exception cause) {
        super(cause);
    }
}
