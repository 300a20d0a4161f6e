package com.s.sdk;

import com.s.api.MobileConfig;
import com.s.api.TransactionRunner;
import com.s.errors.TransactionException;
import com.s.handler.TransactionHandler;
import com.zaldanix.model.TerminalRegistry;

/**
 * Hands the configuration to the handler as a TerminalRegistry.
 */
public final class HandlerRunner implements TransactionRunner {
    private TransactionHandler handle;

    public HandlerRunner(TransactionHandler handle) {
        this.handle = handle;
    }

    @Override
    public void run(MobileConfig mobConfig)
            throws TransactionException {
        // The cast requires a TerminalRegistry subtype, such as ConfigPayload from
        // MobilePosConfigBuilder.
        handle.run((TerminalRegistry) mobConfig);
    }

    @Override
    public void run()
            throws TransactionException {
        handle.run();
    }
}
