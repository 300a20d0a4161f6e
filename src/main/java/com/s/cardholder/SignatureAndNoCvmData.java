/*
 * Immutable holder for seven signature and no-CVM flags, filled by SignatureAndNoCvmDataBuilder.
 * Equality, hashing and the string form all cover every field, in constructor order.
 */
package com.s.cardholder;

public final class SignatureAndNoCvmData {
    public final boolean isSignatureRequired;
    public final boolean isSignatureSupported;
    public final boolean isCvmFallbackToSignatureAllowed;
    public final boolean isCdCvmSupported;
    public final boolean isCvmFallbackToNoCvmAllowed;
    public final boolean isNoCvmRequired;
    public final boolean isCdCvmPerformed;

    /**
     * All parameters are booleans, so the compiler does not check argument order. The builder
     * passes them in exactly this order.
     */
    public SignatureAndNoCvmData(boolean isSignatureRequired, boolean isSignatureSupported,
                                 boolean isCvmFallbackToSignatureAllowed, boolean isCdCvmSupported,
                                 boolean isCvmFallbackToNoCvmAllowed, boolean isNoCvmRequired,
                                 boolean isCdCvmPerformed) {
        this.isSignatureRequired = isSignatureRequired;
        this.isSignatureSupported = isSignatureSupported;
        this.isCvmFallbackToSignatureAllowed = isCvmFallbackToSignatureAllowed;
        this.isCdCvmSupported = isCdCvmSupported;
        this.isCvmFallbackToNoCvmAllowed = isCvmFallbackToNoCvmAllowed;
        this.isNoCvmRequired = isNoCvmRequired;
        this.isCdCvmPerformed = isCdCvmPerformed;
    }

    /**
     * Gives an all-false instance, whose hash is 0.
     */
    private SignatureAndNoCvmData() {
        this(false, false, false, false,
                false, false, false);
    }

    @Override
    public String toString() {
        return "SignatureAndNoCvmData(isSignatureRequired=" + isSignatureRequired + ", isSignatureSupported="
                + isSignatureSupported + ", isCvmFallbackToSignatureAllowed=" + isCvmFallbackToSignatureAllowed
                + ", isCdCvmSupported=" + isCdCvmSupported + ", isCvmFallbackToNoCvmAllowed="
                + isCvmFallbackToNoCvmAllowed + ", isNoCvmRequired=" + isNoCvmRequired + ", isCdCvmPerformed="
                + isCdCvmPerformed + ")";
    }

    @Override
    public int hashCode() {
        // Each flag's weight is a power of 31 set by its position. Only isCdCvmPerformed true
        // gives 1, and only isSignatureRequired true gives 31^6 = 887503681, so reordering fields
        // changes the hash values.
        int result = isSignatureRequired ? 1 : 0;
        result = 31 * result + (isSignatureSupported ? 1 : 0);
        result = 31 * result + (isCvmFallbackToSignatureAllowed ? 1 : 0);
        result = 31 * result + (isCdCvmSupported ? 1 : 0);
        result = 31 * result + (isCvmFallbackToNoCvmAllowed ? 1 : 0);
        result = 31 * result + (isNoCvmRequired ? 1 : 0);
        result = 31 * result + (isCdCvmPerformed ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because the class is final, no exact class comparison is needed. A null argument returns
        // false here.
        if (!(o instanceof SignatureAndNoCvmData)) {
            return false;
        }
        SignatureAndNoCvmData other = (SignatureAndNoCvmData) o;
        // The order of these comparisons does not affect the result, but this list must stay in
        // step with hashCode so equal objects keep equal hashes.
        return isSignatureRequired == other.isSignatureRequired
                && isSignatureSupported == other.isSignatureSupported
                && isCvmFallbackToSignatureAllowed == other.isCvmFallbackToSignatureAllowed
                && isCdCvmSupported == other.isCdCvmSupported
                && isCvmFallbackToNoCvmAllowed == other.isCvmFallbackToNoCvmAllowed
                && isNoCvmRequired == other.isNoCvmRequired
                && isCdCvmPerformed == other.isCdCvmPerformed;
    }
}
