package com.s.model;

import com.s.ep.ByteBuffer2;
import com.zaldanix.model.Context2;
import com.zaldanix.model.Terminal2;

/** Data Record (FF8105) of an EMV-mode outcome (EMV Contactless Book C-2, Annex A). */
public final class ResultTree extends Terminal2 {

    public static final int[] tags = {0x9F02, 0x9F03, 0x9F26, 0x5F24, 0x82, 0x50, 0x5A, 0x5F34, 0x9F12, 0x9F36,
            0x9F07, 0x9F09, 0x9F27, 0x9F34, 0x84, 0x9F1E, 0x9F10, 0x9F11, 0x9F33, 0x9F1A, 0x9F35, 0x95, 0x5F2A,
            0x9A, 0x9C, 0x9F53, 0x9F37, 0x57};

    public ResultTree(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }
}
