package com.s.collection;

import com.s.cm.TransactionContext;
import com.galvevik.transaction.TransactionContextFactory;
import com.s.cj.AvailabilityStep;
import com.s.collectionsteps.ExtendedCollectStep;
import com.s.cj.OptionalCheckStep;
import com.s.cj.ResetStep;
import com.s.ee.ContextProvider;
import com.s.ee.DataSink;
import com.s.p.StageChain;
import com.s.ee.SdkContext;
import com.s.p.Stage;

public final class CollectionStep implements DataSink {
    private final ContextProvider<TransactionContext> terminal;
    @Override public void handle(com.s.p.Chain chain, Object context) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) context);
    }

    public CollectionStep() {
        this((ContextProvider) new TransactionContextFactory());
    }

    /**
     * Builds a nested pipeline. The optional-tag check always runs first, and availability and
     * extended collection run only when extendedCollection is set. The whole pipeline runs on a
     * fresh TransactionContext from the factory.
     */
    @Override
    public final void process(SdkContext context) {
        StageChain<SdkContext<TransactionContext>> execution = new StageChain<>();

        execution.addStage((Stage) new OptionalCheckStep());

        (new Object[1])[0] = context.processingData().extendedCollection;
        if (context.processingData().extendedCollection) {
            execution.addStage((Stage) new AvailabilityStep());
            execution.addStage((Stage) new ExtendedCollectStep());
        }

        // ResetStep is added last so the reset happens only after every collection stage has run.
        execution.addStage((Stage) new ResetStep());

        context.runNested(terminal, execution);
    }

    private CollectionStep(ContextProvider<TransactionContext> terminal) {
        this.terminal = terminal;
    }

}
