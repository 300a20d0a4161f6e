package com.s.gi;

import com.zaldanix.model.TerminalRegistry;

/**
 * Message payload that carries the tag registry of a reader session.
 */
public class ReaderProfile {
    public final TerminalRegistry tlvs;

    public ReaderProfile(TerminalRegistry tlvs) {
        this.tlvs = tlvs;
    }
}
