package com.zaldanix.payload;

import com.zaldanix.model.TerminalRegistry;

/** Message payload: whether the other side accepted, and the data it answered with. */
public final class StatusPayload {
    public final TerminalRegistry registry;
    public final boolean accepted;

    public StatusPayload(TerminalRegistry registry, boolean accepted) {
        this.registry = registry;
        this.accepted = accepted;
    }
}
