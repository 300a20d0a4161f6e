package com.s.sdk;

import com.s.api.MobileConfig;
import com.s.api.TransactionRunner;
import com.s.errors.TransactionException;
import com.s.handler.TransactionHandler;
import com.s.model.TlvContainer;

/**
 * Hands the configuration to the handler as a TlvContainer.
 */
public final class HandlerRunner implements TransactionRunner {
    private TransactionHandler handle;

    public HandlerRunner(TransactionHandler handle) {
        this.handle = handle;
    }

    @Override
    public void run(MobileConfig mobConfig)
            throws TransactionException {
        // The cast requires a TlvContainer subtype, such as ConfigPayload from
        // MobilePosConfigBuilder.
        handle.run((TlvContainer) mobConfig);
    }

    @Override
    public void run()
            throws TransactionException {
        handle.run();
    }
}
