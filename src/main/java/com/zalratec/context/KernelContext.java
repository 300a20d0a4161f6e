package com.zalratec.context;

import com.s.kernel.KernelData;
import com.s.kernel.TransactionFlow;

/** The kernel data's stores under the names this folder reads them: card, terminal and kernel store. */
public final class KernelContext {
    public final TransactionFlow transactionFlow;
    private final KernelData data;

    public KernelContext(KernelData data) {
        this.data = data;
        this.transactionFlow = data.transactionFlow;
    }

    public DataStore getCardStore() {
        return data.getPrimaryStore()::findByKey;
    }

    public DataStore getTerminalStore() {
        return data.getSecondaryStore()::findByKey;
    }

    public DataStore getKernelStore() {
        return data.getTertiaryStore()::findByKey;
    }
}
