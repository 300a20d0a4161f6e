package com.lorlatec.reader;

import com.zaldanix.model.TerminalRegistry;

/** The payload of a kernel step request: the tag registry and whether it runs in test mode. */
public final class RegistryRequest {
    public final TerminalRegistry registry;
    public final Boolean testMode;

    public RegistryRequest(TerminalRegistry registry, Boolean testMode) {
        this.registry = registry;
        this.testMode = testMode;
    }
}
