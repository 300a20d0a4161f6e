package com.s.result;

/**
 * The result of offline data authentication as its checks find it: whether it passed, failed, or
 * lacked card data.
 */
public final class ResultBuilder {
    private boolean result;
    private boolean failed;
    private boolean missingData;

    public void setResult(boolean result) {
        this.result = result;
    }

    public void markFailed() {
        failed = true;
    }

    public void markMissingData() {
        missingData = true;
    }
}
