package com.zaldanix.data;

import com.s.kernel.DataStore;
import com.s.kernel.KernelData;
import com.s.kernel.TransactionFlow;

/**
 * The kernel data (com.s.kernel.KernelData) as a response handler reads it: the kernel's own tags
 * (tertiary store), the terminal's (secondary), the card's (primary) and the transaction flow.
 */
public final class DataManagers {
    public final TransactionFlow transactionFlow;
    private final KernelData data;

    public DataManagers(KernelData data) {
        this.data = data;
        this.transactionFlow = data.transactionFlow;
    }

    public DataStore getTagDataManager() {
        return data.getTertiaryStore();
    }

    public DataStore getSecondaryDataManager() {
        return data.getSecondaryStore();
    }

    public DataStore getCardDataManager() {
        return data.getPrimaryStore();
    }
}
