package com.s.kernel;

import com.s.p.ChainBuilder;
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
}
