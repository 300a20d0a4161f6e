package com.zaldanix.result;

import com.zaldanix.error.ErrorCode;
import com.zaldanix.request.RequestResult;

/** The command got no answer: why. */
public final class ErrorResult implements RequestResult {
    public final ErrorCode error;

    public ErrorResult(ErrorCode error) {
        this.error = error;
    }
}
