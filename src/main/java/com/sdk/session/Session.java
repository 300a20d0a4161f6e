package com.sdk.session;

import com.s.model.Identifier;

/**
 * The addresses of the service machines of a reader session: each machine's flow id and the
 * state it is entered in.
 */
public interface Session {
    Identifier cryptoFlowId();

    Identifier cryptoEntryState();

    Identifier dolFlowId();

    Identifier dolEntryState();
}
