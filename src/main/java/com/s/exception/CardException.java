package com.s.exception;

import com.s.result.OperationResult;

/** A reader (L1) error while talking to the card. */
public class CardException extends SdkException {

    private final OperationResult result;

    public CardException(OperationResult result) {
        super(result.describe());
        this.result = result;
    }

    public OperationResult result() {
        return result;
    }
}
