package com.galvevik.cvm;

/**
 * The confirmation code verification (CCV) result: whether it was performed, and whether it was
 * performed and failed.
 */
public final class CcvResult {
    public final boolean performed;
    public final boolean performedAndFailed;

    public CcvResult(boolean performed, boolean performedAndFailed) {
        this.performed = performed;
        this.performedAndFailed = performedAndFailed;
    }
}
