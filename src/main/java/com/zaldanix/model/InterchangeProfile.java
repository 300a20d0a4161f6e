package com.zaldanix.model;

import com.s.ep.ByteBuffer2;

/** Application Interchange Profile (82) (EMV Book 3, Annex C1; byte 1 bit 2 as EMV Contactless Book C-2). */
public final class InterchangeProfile extends Terminal2 {

    public InterchangeProfile(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }

    public boolean isCvmSupported() { return bit(0, 5); }
    public boolean isCdaSupported() { return bit(0, 1); }
    public boolean isOnDeviceCvmSupported() { return bit(0, 2); }
}
