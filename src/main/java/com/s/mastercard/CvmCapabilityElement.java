package com.s.mastercard;

import com.s.ex.CvmCapability;
import com.zaldanix.model.TerminalRegistry;

/**
 * Fills the CVM capabilities of the profile's CVM, when the configuration holds none: DF8118 (CVM
 * required) from the method, DF8119 (no CVM required) as "No CVM".
 */
public final class CvmCapabilityElement implements com.s.gu.TagRule {
    private final CvmCapability cvm;

    public CvmCapabilityElement(CvmCapability cvm) {
        this.cvm = cvm;
    }

    @Override
    public void apply(TerminalRegistry terminalRegistry) {
        if (!terminalRegistry.has(0xDF8118)) {
            terminalRegistry.put(0xDF8118, new byte[]{capability(cvm)});
        }
        if (!terminalRegistry.has(0xDF8119)) {
            terminalRegistry.put(0xDF8119, new byte[]{0x08});
        }
    }

    // Byte 1 of the CVM capability: b7 enciphered PIN online, b6 signature, b4 no CVM.
    private static byte capability(CvmCapability cvm) {
        switch (cvm) {
            case ONLINE_PIN:
                return 0x40;
            case SIGNATURE:
                return 0x20;
            case ONLINE_PIN_AND_SIGNATURE:
                return 0x60;
            case NO_CVM:
                return 0x08;
            default:
                // CDCVM only: the card verifies the cardholder, the reader offers no method.
                return 0x00;
        }
    }
}
