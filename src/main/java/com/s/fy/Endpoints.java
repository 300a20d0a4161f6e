package com.s.fy;

import com.s.model.Identifier;
import com.zaldanix.component.ComponentType;

/**
 * The two message types that open a kernel transaction: the primary one enters the kernel, the
 * secondary one starts the contactless transaction session.
 */
public final class Endpoints {
    private final Identifier primaryEndpoint = new Identifier(ComponentType.getDefault());
    private final Identifier secondaryEndpoint = new Identifier(ComponentType.getDefault());

    public Identifier getPrimaryEndpoint() {
        return primaryEndpoint;
    }

    public Identifier getSecondaryEndpoint() {
        return secondaryEndpoint;
    }
}
