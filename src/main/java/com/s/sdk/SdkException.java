package com.s.sdk;

import com.s.detail.ErrorDetail;

/**
 * SDK error carrying the detail of the failure.
 */
public class SdkException extends Exception {

    /**
     * The detail is set once at construction and is never reassigned.
     */
    private final ErrorDetail detail;

    public SdkException(String message, ErrorDetail detail) {
        super(message);
        this.detail = detail;
    }

    /**
     * Returns the detail which indicates the specific failure encountered.
     */
    public ErrorDetail getDetail() {
        return this.detail;
    }

}
