package com.s.errors;

import com.s.result.OutcomeResult;

/** An L2 error of the kernel (the values are com.s.result.OutcomeResult). */
public interface ErrorType {
    OutcomeResult STATUS_BYTES = OutcomeResult.STATUS_BYTES;
    OutcomeResult PARSING_ERROR = OutcomeResult.PARSING_ERROR;
    OutcomeResult CARD_DATA_ERROR = OutcomeResult.CARD_DATA_ERROR;
}
