package com.s.result;

import com.lorlatec.results.VerificationResults;
import com.s.model.ByteInfo;

/**
 * The result of offline data authentication as its checks find it: whether it passed, and in the
 * transaction's TVR byte 1 whether it failed (b3) or lacked card data (b6).
 */
public final class ResultBuilder {
    private boolean result;
    private final VerificationResults verificationResults;

    public ResultBuilder(VerificationResults verificationResults) {
        this.verificationResults = verificationResults;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void markFailed() {
        verificationResults.markFailed();
    }

    public void markMissingData() {
        verificationResults.first().set(ByteInfo.Bit.SIXTH, true);
    }
}
