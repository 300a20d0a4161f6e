package com.s.ex;

/**
 * Passed to TlvBuilder.withCvm; a separate type from the CvmType reported in results.
 */
public enum CvmCapability {
    /**
     * Online PIN.
     */
    ONLINE_PIN,
    /**
     * Signature.
     */
    SIGNATURE,
    /**
     * Online PIN and signature.
     */
    ONLINE_PIN_AND_SIGNATURE,
    /**
     * CDCVM Only.
     */
    CDCVM_ONLY,
    /**
     * No CVM.
     */
    NO_CVM
}
