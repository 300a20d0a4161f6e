package com.s.kernel;

import com.gardatia.kernel.Kernel;
import com.s.dpas.KernelDefinition;
import com.s.ee.ConstantProvider;
import com.s.ee.ContextPipelineBuilder;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.p.ChainBuilder;
import com.sdk.transaction.InternalTransaction;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * A kernel as a KernelDefinition sets it up: the steps it runs, the transaction data they read, the
 * terminal transaction qualifiers it runs with and whether offline data authentication is skipped.
 */
public final class KernelState {
    private final ProcessingData kernelData;
    private ChainBuilder steps;
    public final TerminalTransactionQualifiers qualifiers;
    public boolean odaSkipped;

    public KernelState(ProcessingData kernelData) {
        this.kernelData = kernelData;
        this.qualifiers = kernelData.getTerminalTransactionQualifiers();
    }

    public ProcessingData kernelData() {
        return kernelData;
    }

    public void setSteps(ChainBuilder steps) {
        this.steps = steps;
    }

    /** Runs the steps, as a nested flow on this state, in the context's pipeline. */
    public void run(SdkContext<?> context) {
        context.runNested(new ConstantProvider<>(this), steps);
    }

    /**
     * The kernel that the entry point activates: each transaction gets a state that the definition
     * sets up, whose steps then run as the transaction's flow.
     */
    public static Kernel kernel(KernelDefinition definition) {
        return transaction -> {
            KernelState state = new KernelState(transaction.getProcessingData());
            definition.configure(state);
            transaction.launch(new ContextPipelineBuilder<InternalTransaction>()
                    .appendStage((DataSink<InternalTransaction>) state::run));
        };
    }
}
