package com.s.model;

import com.s.ep.ByteBuffer2;
import com.zaldanix.model.Context2;
import com.zaldanix.model.Terminal2;

import java.util.Arrays;
import java.util.List;

/** Discretionary Data (FF8106) of the outcome (EMV Contactless Book C-2, Annex A): the Error Indication and the data below. */
public final class CommandSet extends Terminal2 {

    /** The data objects it carries when the kernel holds them. */
    public static final List<Integer> tags = Arrays.asList(0x9F5D, 0x9F42, 0xDF8104, 0xDF8105, 0xDF8102,
            0xDF810B, 0xDF810E, 0xDF810F, 0xDF8128, 0x9F6E, 0xFF8101);

    public CommandSet(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }

    /** Puts the Error Indication in the set. */
    public void build(ErrorIndication errorIndication) {
        addChild(errorIndication);
    }

    /** The Error Indication the set carries now. */
    public void routeBilling(ErrorIndication errorIndication) {
        addChild(errorIndication);
    }

    public ErrorIndication status() {
        for (Terminal2 child : getChildren()) {
            if (child instanceof ErrorIndication) {
                return (ErrorIndication) child;
            }
        }
        return null;
    }
}
