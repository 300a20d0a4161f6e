package com.s.mastercard;

import com.s.ex.CvmCapability;
import com.zaldanix.model.TerminalRegistry;

/**
 * A profile without CVM can never ask for one: its Reader CVM Required Limit (DF8126) is set to the
 * highest amount. Other profiles keep the limit the Mobile POS configured.
 */
public final class CvmLimitElement implements com.s.gu.TagRule {
    private final CvmCapability cvm;

    public CvmLimitElement(CvmCapability cvm) {
        this.cvm = cvm;
    }

    @Override
    public void apply(TerminalRegistry terminalRegistry) {
        if (cvm == CvmCapability.NO_CVM) {
            byte[] highest = {(byte) 0x99, (byte) 0x99, (byte) 0x99, (byte) 0x99, (byte) 0x99, (byte) 0x99};
            terminalRegistry.put(0xDF8126, highest);
        }
    }
}
