package com.lorlatec.cardholder;

/**
 * What the no-CVM and signature steps decide on: the CVMs the terminal supports and whether the
 * transaction was approved offline or online.
 */
public final class CvmSupport {
    public final boolean pinSupported;
    public final boolean noCvmSupported;
    public final boolean signatureSupported;
    public final boolean offlineApproved;
    public final boolean onlineApproved;

    public CvmSupport(boolean pinSupported, boolean noCvmSupported, boolean signatureSupported,
                      boolean offlineApproved, boolean onlineApproved) {
        this.pinSupported = pinSupported;
        this.noCvmSupported = noCvmSupported;
        this.signatureSupported = signatureSupported;
        this.offlineApproved = offlineApproved;
        this.onlineApproved = onlineApproved;
    }
}
