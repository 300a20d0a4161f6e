/*
 * Immutable value holding fourteen boolean flags that TerminalActionAnalysisDataProvider fills and
 * the analysis checks read directly through public fields. Equality, hashing and the string form
 * all cover every flag, so two instances built from the same inputs compare equal and print alike.
 * No field changes after construction, so one instance can be read by each check in turn.
 */
package com.sdk.analysisdata;

import lombok.RequiredArgsConstructor;

/**
 * The constructor takes the final fields in declaration order. Reordering fields
 * silently changes which provider argument lands in which flag.
 */
public final class TerminalActionAnalysisData {

    /**
     * This and the next three fields drive AacCheck; the two authentication results that follow
     * pidLimitReached are also read by OfflineAuthenticationCheck.
     */
    public final boolean isAAC;
    public final boolean pidLimitReached;
    public final boolean offlineDataAuthenticationWasNotPerformed;
    public final boolean cdaFailed;
    /**
     * This and the next two fields, together with the two authentication results above, drive
     * OfflineAuthenticationCheck.
     */
    public final boolean isTc;
    public final boolean switchOtherInterfaceIfOdaFailed;
    public final boolean processOnlineIfCdaFailed;
    /**
     * This and the next two fields drive TerminalFlagCheck, which declines if any of them is true.
     */
    public final boolean requestedServiceNotAllowedForCardProduct;
    public final boolean cardAppearsOnTerminalExceptionFile;
    public final boolean iccDataMissing;
    /**
     * This and the next two fields drive ExpiredApplicationCheck, where the decline option
     * outranks the online option.
     */
    public final boolean expiredApplication;
    public final boolean declineIfCardExpired;
    public final boolean processOnlineIfCardExpired;
    /**
     * The only field NotEffectiveYetCheck reads.
     */
    public final boolean notEffectiveYet;

    /**
     * Copies each argument into the field of the same name; all arguments are primitive booleans,
     * so there is no null or range case to handle.
     */
    public TerminalActionAnalysisData(boolean isAAC, boolean pidLimitReached,
            boolean offlineDataAuthenticationWasNotPerformed, boolean cdaFailed, boolean isTc,
            boolean switchOtherInterfaceIfOdaFailed, boolean processOnlineIfCdaFailed,
            boolean requestedServiceNotAllowedForCardProduct, boolean cardAppearsOnTerminalExceptionFile,
            boolean iccDataMissing, boolean expiredApplication, boolean declineIfCardExpired,
            boolean processOnlineIfCardExpired, boolean notEffectiveYet) {
        this.isAAC = isAAC;
        this.pidLimitReached = pidLimitReached;
        this.offlineDataAuthenticationWasNotPerformed = offlineDataAuthenticationWasNotPerformed;
        this.cdaFailed = cdaFailed;
        this.isTc = isTc;
        this.switchOtherInterfaceIfOdaFailed = switchOtherInterfaceIfOdaFailed;
        this.processOnlineIfCdaFailed = processOnlineIfCdaFailed;
        this.requestedServiceNotAllowedForCardProduct = requestedServiceNotAllowedForCardProduct;
        this.cardAppearsOnTerminalExceptionFile = cardAppearsOnTerminalExceptionFile;
        this.iccDataMissing = iccDataMissing;
        this.expiredApplication = expiredApplication;
        this.declineIfCardExpired = declineIfCardExpired;
        this.processOnlineIfCardExpired = processOnlineIfCardExpired;
        this.notEffectiveYet = notEffectiveYet;
    }

    @Override
    public String toString() {
        // The last flag is printed under the label applicationNotEffectiveYet rather than its
        // field name, which matters when searching logs.
        return "TerminalActionAnalysisData(isAAC=" + isAAC + ", pidLimitReached=" + pidLimitReached
                + ", offlineDataAuthenticationWasNotPerformed=" + offlineDataAuthenticationWasNotPerformed
                + ", cdaFailed=" + cdaFailed + ", isTc=" + isTc
                + ", switchOtherInterfaceIfOdaFailed=" + switchOtherInterfaceIfOdaFailed
                + ", processOnlineIfCdaFailed=" + processOnlineIfCdaFailed
                + ", requestedServiceNotAllowedForCardProduct=" + requestedServiceNotAllowedForCardProduct
                + ", cardAppearsOnTerminalExceptionFile=" + cardAppearsOnTerminalExceptionFile
                + ", iccDataMissing=" + iccDataMissing + ", expiredApplication=" + expiredApplication
                + ", declineIfCardExpired=" + declineIfCardExpired
                + ", processOnlineIfCardExpired=" + processOnlineIfCardExpired
                + ", applicationNotEffectiveYet=" + notEffectiveYet + ")";
    }

    @Override
    public int hashCode() {
        // Folds the flags in declaration order, each as 0 or 1, multiplying by 31 at every step;
        // for example only processOnlineIfCardExpired true gives 31, and adding notEffectiveYet
        // gives 32.
        int result = isAAC ? 1 : 0;
        result = 31 * result + (pidLimitReached ? 1 : 0);
        result = 31 * result + (offlineDataAuthenticationWasNotPerformed ? 1 : 0);
        result = 31 * result + (cdaFailed ? 1 : 0);
        result = 31 * result + (isTc ? 1 : 0);
        result = 31 * result + (switchOtherInterfaceIfOdaFailed ? 1 : 0);
        result = 31 * result + (processOnlineIfCdaFailed ? 1 : 0);
        result = 31 * result + (requestedServiceNotAllowedForCardProduct ? 1 : 0);
        result = 31 * result + (cardAppearsOnTerminalExceptionFile ? 1 : 0);
        result = 31 * result + (iccDataMissing ? 1 : 0);
        result = 31 * result + (expiredApplication ? 1 : 0);
        result = 31 * result + (declineIfCardExpired ? 1 : 0);
        result = 31 * result + (processOnlineIfCardExpired ? 1 : 0);
        result = 31 * result + (notEffectiveYet ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-circuit; the instanceof test below also makes null return false, and
        // because the class is final no subclass can break symmetry.
        if (this == o) {
            return true;
        }
        if (!(o instanceof TerminalActionAnalysisData)) {
            return false;
        }
        TerminalActionAnalysisData other = (TerminalActionAnalysisData) o;
        // Compares the same fourteen flags that hashCode folds, so equal instances always hash
        // alike.
        return isAAC == other.isAAC
                && pidLimitReached == other.pidLimitReached
                && offlineDataAuthenticationWasNotPerformed == other.offlineDataAuthenticationWasNotPerformed
                && cdaFailed == other.cdaFailed
                && isTc == other.isTc
                && switchOtherInterfaceIfOdaFailed == other.switchOtherInterfaceIfOdaFailed
                && processOnlineIfCdaFailed == other.processOnlineIfCdaFailed
                && requestedServiceNotAllowedForCardProduct == other.requestedServiceNotAllowedForCardProduct
                && cardAppearsOnTerminalExceptionFile == other.cardAppearsOnTerminalExceptionFile
                && iccDataMissing == other.iccDataMissing
                && expiredApplication == other.expiredApplication
                && declineIfCardExpired == other.declineIfCardExpired
                && processOnlineIfCardExpired == other.processOnlineIfCardExpired
                && notEffectiveYet == other.notEffectiveYet;
    }
}
