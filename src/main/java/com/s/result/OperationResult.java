package com.s.result;

/**
 * How the exchange with the card went (L1 of the Error Indication).
 */
public enum OperationResult implements com.zaldanix.error.ErrorCode, com.s.errors.ErrorDetail {
    OK("ok"),
    TRANSMISSION_ERROR("transmission error"),
    PROTOCOL_ERROR("protocol error"),
    TIMEOUT_ERROR("time-out error");

    private final String description;

    OperationResult(String description) {
        this.description = description;
    }

    public String describe() {
        return description;
    }
}
