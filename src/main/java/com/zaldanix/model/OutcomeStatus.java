package com.zaldanix.model;

import com.s.ep.ByteBuffer2;

/** Application Capabilities Information (9F5D). */
public final class OutcomeStatus extends Terminal2 {

    public OutcomeStatus(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }

    /** Byte 2 b1, the CDA indicator: CDA is supported over TC, ARQC and AAC. */
    public boolean isSupported() { return bit(1, 1); }
}
