package com.s.fy;

import com.s.model.Identifier;
import com.sdk.transaction.IdGenerator;

/**
 * The two message types that open a kernel transaction: the primary one enters the kernel, the
 * secondary one starts the contactless transaction session.
 */
public final class Endpoints {
    private final Identifier primaryEndpoint = new Identifier(IdGenerator.nextId());
    private final Identifier secondaryEndpoint = new Identifier(IdGenerator.nextId());

    public Identifier getPrimaryEndpoint() {
        return primaryEndpoint;
    }

    public Identifier getSecondaryEndpoint() {
        return secondaryEndpoint;
    }
}
