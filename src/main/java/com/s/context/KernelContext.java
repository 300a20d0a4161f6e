package com.s.context;

import com.s.kernel.DataStore;
import com.s.kernel.KernelData;
import com.s.kernel.TransactionFlow;
import com.zaldanix.context.ServiceContext;

/** The kernel's service context: its parts reach the kernel data through it. */
public class KernelContext implements ServiceContext, com.zalratec.session.KernelSession {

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

    /** The transaction's data: terminal and transaction parameters, e.g. 9C, 9F02 (the secondary store). */
    public DataStore getTransactionData() {
        return kernelData.getSecondaryStore();
    }

    /** The kernel's store of the terminal side's results, e.g. 95, 9F34 (the tertiary store). */
    public DataStore getTerminalData() {
        return kernelData.getTertiaryStore();
    }
}
