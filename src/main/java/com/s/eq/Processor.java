/*
 * Transaction callback: onResult delivers a Result, onFailure a TransactionError with its
 * FailureDetails, and onFinish a completion signal.
 */
package com.s.eq;

import com.s.ex.TransactionError;

public interface Processor extends Callback {

    void onResult(Result result);

    void onFailure(TransactionError error, FailureDetails detail);

    void onFinish();
}
