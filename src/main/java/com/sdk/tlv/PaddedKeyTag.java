package com.sdk.tlv;

import com.s.ep.ByteBuffer2;
import com.zaldanix.model.Context2;
import com.zaldanix.model.Terminal2;

/**
 * The application PAN (5A) as issuer key recovery compares it with the issuer identifier: its
 * digits with their 'F' padding.
 */
public final class PaddedKeyTag extends Terminal2 {
    public PaddedKeyTag(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }

    public byte[] getPaddedKey() {
        return data.toBytes();
    }
}
