/*
 * Immutable holder for the seven flags used by the CD CVM mobile-only chain. Equality, hashing and
 * the string form all cover every field, in constructor order.
 */
package com.galvevik.terminal;

public final class CdCvmMobileOnlyData {
    public final boolean isCcvPerformedAndFailed;
    public final boolean isCcvPerformed;
    public final boolean isCvmFallbackToSignatureAllowed;
    public final boolean isSignatureSupported;
    public final boolean isCvmFallbackToNoCvmAllowed;
    public final boolean isNoCvmRequired;
    public final boolean isCvmRequired;

    /**
     * Every parameter is a boolean, so swapping two arguments still compiles. Callers must pass
     * the performed-and-failed flag before the performed flag.
     */
    public CdCvmMobileOnlyData(boolean isCcvPerformedAndFailed, boolean isCcvPerformed,
                               boolean isCvmFallbackToSignatureAllowed, boolean isSignatureSupported,
                               boolean isCvmFallbackToNoCvmAllowed, boolean isNoCvmRequired,
                               boolean isCvmRequired) {
        this.isCcvPerformedAndFailed = isCcvPerformedAndFailed;
        this.isCcvPerformed = isCcvPerformed;
        this.isCvmFallbackToSignatureAllowed = isCvmFallbackToSignatureAllowed;
        this.isSignatureSupported = isSignatureSupported;
        this.isCvmFallbackToNoCvmAllowed = isCvmFallbackToNoCvmAllowed;
        this.isNoCvmRequired = isNoCvmRequired;
        this.isCvmRequired = isCvmRequired;
    }

    /**
     * Produces an instance with every flag false, which hashes to 0 and equals any other all-false
     * instance.
     */
    private CdCvmMobileOnlyData() {
        this(false, false, false, false,
                false, false, false);
    }

    @Override
    public String toString() {
        return "CdCvmMobileOnlyData(isCcvPerformedAndFailed=" + isCcvPerformedAndFailed + ", isCcvPerformed="
                + isCcvPerformed + ", isCvmFallbackToSignatureAllowed=" + isCvmFallbackToSignatureAllowed
                + ", isSignatureSupported=" + isSignatureSupported + ", isCvmFallbackToNoCvmAllowed="
                + isCvmFallbackToNoCvmAllowed + ", isNoCvmRequired=" + isNoCvmRequired + ", isCvmRequired="
                + isCvmRequired + ")";
    }

    @Override
    public int hashCode() {
        // Folds the flags using the usual multiply-by-31 scheme, with each flag counting as 1 or
        // 0. With all seven true, the running result is 1, 32, 993, 30784, 954305, 29583456 and
        // finally 917087137, which stays within int range.
        int result = isCcvPerformedAndFailed ? 1 : 0;
        result = 31 * result + (isCcvPerformed ? 1 : 0);
        result = 31 * result + (isCvmFallbackToSignatureAllowed ? 1 : 0);
        result = 31 * result + (isSignatureSupported ? 1 : 0);
        result = 31 * result + (isCvmFallbackToNoCvmAllowed ? 1 : 0);
        result = 31 * result + (isNoCvmRequired ? 1 : 0);
        result = 31 * result + (isCvmRequired ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because the class is final, this instanceof test matches only this exact class. A null
        // argument fails the test and returns false.
        if (!(o instanceof CdCvmMobileOnlyData)) {
            return false;
        }
        CdCvmMobileOnlyData other = (CdCvmMobileOnlyData) o;
        return isCcvPerformedAndFailed == other.isCcvPerformedAndFailed
                && isCcvPerformed == other.isCcvPerformed
                && isCvmFallbackToSignatureAllowed == other.isCvmFallbackToSignatureAllowed
                && isSignatureSupported == other.isSignatureSupported
                && isCvmFallbackToNoCvmAllowed == other.isCvmFallbackToNoCvmAllowed
                && isNoCvmRequired == other.isNoCvmRequired
                && isCvmRequired == other.isCvmRequired;
    }
}
