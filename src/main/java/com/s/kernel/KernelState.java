package com.s.kernel;

import com.s.p.ChainBuilder;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * A kernel as a KernelDefinition sets it up: the steps it runs and the transaction data they read.
 */
public final class KernelState {
    private final ProcessingData kernelData;
    private ChainBuilder steps;

    public KernelState(ProcessingData kernelData) {
        this.kernelData = kernelData;
    }

    public ProcessingData kernelData() {
        return kernelData;
    }

    public void setSteps(ChainBuilder steps) {
        this.steps = steps;
    }
}
