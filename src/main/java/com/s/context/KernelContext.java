package com.s.context;

import com.s.kernel.DataStore;
import com.s.kernel.KernelData;
import com.s.kernel.TransactionFlow;
import com.zaldanix.context.ServiceContext;

/** The kernel's service context: its parts reach the kernel data through it. */
public final class KernelContext implements ServiceContext {

    private final KernelData kernelData;

    /** The kernel data's transaction flow (outcome parts). */
    public final TransactionFlow transactionFlow;

    public KernelContext(KernelData kernelData) {
        this.kernelData = kernelData;
        this.transactionFlow = kernelData.transactionFlow;
    }

    @Override
    public Object getDataSources() {
        return kernelData;
    }

    /** The card's data (the primary store). */
    public DataStore getCardData() {
        return kernelData.getPrimaryStore();
    }

    /** The terminal's data and results, e.g. 95, 9F33, 9F34 (the secondary store). */
    public DataStore getTerminalData() {
        return kernelData.getSecondaryStore();
    }

    /** The kernel's own store: the transaction's configuration, e.g. DF811B (the tertiary store). */
    public DataStore getTransactionData() {
        return kernelData.getTertiaryStore();
    }
}
