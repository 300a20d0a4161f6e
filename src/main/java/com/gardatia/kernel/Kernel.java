package com.gardatia.kernel;

import com.sdk.transaction.InternalTransaction;

/**
 * A kernel the entry point hands the transaction to once a combination of it is selected.
 */
public interface Kernel {
    void activate(InternalTransaction transaction);
}
