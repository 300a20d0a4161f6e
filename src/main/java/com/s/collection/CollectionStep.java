/*
 * Stage that builds a nested pipeline for data collection and runs it in a context produced by its
 * factory. The nested pipeline always begins with the optional-tag check and ends with the
 * configuration reset. The availability and extended collection stages are inserted between them
 * only when extended collection is enabled in the processing data.
 */
package com.s.collection;

import com.s.cm.TransactionContext;
import com.s.collectiondata.TransactionContextFactory;
import com.s.cj.AvailabilityStep;
import com.s.collectionsteps.ExtendedCollectStep;
import com.s.cj.OptionalCheckStep;
import com.s.cj.ResetStep;
import com.s.flow.ContextFactory;
import com.s.ee.DataSink;
import com.s.flow.Pipeline;
import com.s.ee.SdkContext;
import com.s.pipeline.Continuation;
import com.s.p.Stage;

public final class CollectionStep implements DataSink {
    private final ContextFactory<TransactionContext> terminal;
    @Override public void handle(Continuation chain, Object context) {
        DataSink.DefaultImpls.handle(this, chain, (SdkContext) context);
    }

    public CollectionStep() {
        // The public constructor supplies a `TransactionContextFactory`, so nested runs use a
        // `TransactionContext` as their state.
        this((ContextFactory) new TransactionContextFactory());
    }

    @Override
    public final void execute(SdkContext context) {
        Pipeline<TransactionContext> execution = new Pipeline<>();

        execution.add((Stage) new OptionalCheckStep());

        (new Object[1])[0] = context.processingData().extendedCollection;
        if (context.processingData().extendedCollection) {
            execution.add((Stage) new AvailabilityStep());
            execution.add((Stage) new ExtendedCollectStep());
        }

        // Added last so the reset runs after every collection stage, including the optional
        // extended ones.
        execution.add((Stage) new ResetStep());

        // The nested pipeline runs inside a context created by `terminal`, with this step's
        // context as the parent run.
        context.runNested(terminal, (Continuation) execution);
    }

    private CollectionStep(ContextFactory<TransactionContext> terminal) {
        this.terminal = terminal;
    }

}
