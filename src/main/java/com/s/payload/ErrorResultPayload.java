package com.s.payload;

import com.s.result.OperationResult;

/** Carries the reader's (L1) error in place of a card answer. */
public final class ErrorResultPayload {

    public final OperationResult result;

    public ErrorResultPayload(OperationResult result) {
        this.result = result;
    }
}
