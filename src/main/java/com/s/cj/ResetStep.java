package com.s.cj;

import com.s.cm.TransactionContext;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.pipeline.Continuation;

public final class ResetStep implements DataSink {
    @Override public void handle(Continuation chain, Object context) {
        DataSink.DefaultImpls.handle(this, chain, (SdkContext) context);
    }

    /**
     * Resets both emvConfig and emvTags of the nested TransactionContext, then always proceeds.
     */
    @Override
    public final void execute(SdkContext context) {
        Object[] args = new Object[2];
        TransactionContext transactionContext = (TransactionContext) context.state();
        transactionContext.emvConfig.reset();
        transactionContext.emvTags.reset();
        args[0] = transactionContext.emvConfig;
        args[1] = transactionContext.emvTags;
        context.proceed();
    }
}
