package com.s.sdk;

import com.s.eq.FailureDetails;

/**
 * SDK error carrying the detail of the failure.
 */
public class SdkException extends Exception {

    /**
     * The detail is set once at construction and is never reassigned.
     */
    private final FailureDetails detail;

    public SdkException(String message, FailureDetails detail) {
        super(message);
        this.detail = detail;
    }

    /**
     * Returns the detail which indicates the specific failure encountered.
     */
    public FailureDetails getDetail() {
        return this.detail;
    }

}
