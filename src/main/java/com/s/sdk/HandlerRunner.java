package com.s.sdk;

import com.s.eq.Configuration;
import com.s.eq.Session;
import com.s.exception.StartException;
import com.s.handler.TransactionHandler;
import com.zaldanix.model.TerminalRegistry;

/**
 * Hands the configuration to the handler as a TerminalRegistry.
 */
public final class HandlerRunner implements Session {
    private TransactionHandler handle;

    public HandlerRunner(TransactionHandler handle) {
        this.handle = handle;
    }

    @Override
    public void start(Configuration mobConfig)
            throws StartException {
        // The cast requires a TerminalRegistry subtype, such as ConfigPayload from
        // MobilePosConfigBuilder.
        handle.run((TerminalRegistry) mobConfig);
    }

    @Override
    public void start()
            throws StartException {
        handle.run();
    }
}
