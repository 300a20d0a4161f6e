package com.s.payload;

import com.zaldanix.model.TerminalRegistry;

/** The outcome data read from the reader, if it had any. */
public final class ReadOutcomePayload {

    public final TerminalRegistry tlvs;
    public final Boolean present;

    public ReadOutcomePayload(TerminalRegistry tlvs, Boolean present) {
        this.tlvs = tlvs;
        this.present = present;
    }

    public ReadOutcomePayload(Boolean present) {
        this(null, present);
    }
}
