package com.zaldanix.error;

import com.s.result.OperationResult;

/** Why a command got no answer from the card: com.s.result.OperationResult (L1) is one. */
public interface ErrorCode {
    ErrorCode TRANSMISSION_ERROR = OperationResult.TRANSMISSION_ERROR;
}
