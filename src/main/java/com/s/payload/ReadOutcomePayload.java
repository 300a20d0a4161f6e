package com.s.payload;

import com.zaldanix.model.TerminalRegistry;

/** The outcome data read from the reader (tlvs), if it had any. */
public final class ReadOutcomePayload extends com.s.gi.ReaderProfile {

    public final Boolean present;

    public ReadOutcomePayload(TerminalRegistry tlvs, Boolean present) {
        super(tlvs);
        this.present = present;
    }

    public ReadOutcomePayload(Boolean present) {
        this(null, present);
    }
}
