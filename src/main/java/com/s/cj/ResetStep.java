/*
 * Pipeline stage that resets both the EMV configuration and the processing configuration held in
 * the transaction context.
 */
package com.s.cj;

import com.s.cm.TransactionContext;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;

public final class ResetStep implements DataSink {
    @Override public void handle(com.s.p.Chain chain, Object context) {
        DataSink.DefaultImpls.handle(this, chain, (SdkContext) context);
    }

    @Override
    public final void process(SdkContext context) {
        // The state must be a `TransactionContext`, or the cast fails.
        TransactionContext transactionContext = (TransactionContext) context.state();
        transactionContext.emvConfig.reset();
        transactionContext.getProcessingConfig().reset();
        // Both resets happen before continuing, so later stages see the reset configuration.
        context.proceed();
    }
}
