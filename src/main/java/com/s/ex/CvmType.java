package com.s.ex;

/**
 * CVM type.
 */
public enum CvmType {
    /**
     * No CVM required.
     */
    NO_CVM(0x0),

    /**
     * Obtain Signature.
     */
    OBTAIN_SIGNATURE(0x10),

    /**
     * Online PIN.
     */
    ONLINE_PIN(0x20),

    /**
     * Confirmation Code Verified.
     */
    CONFIRMATION_CODE_VERIFIED(0x30),;

    /**
     * Each CVM type maps to a fixed code from 0x00 to 0x30, in steps of 0x10.
     */
    private int value;

    CvmType(int value) {
        this.value = value;
    }
}
