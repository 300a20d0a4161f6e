package com.gardatia.entrypoint;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Combination;
import com.gardatia.kernel.Kernel;
import com.gardatia.transaction.TransactionContext;

public interface EntryPoint {
    void startFullFlow(TransactionContext context);

    void registerKernel(Combination combination, Kernel kernel);

    void start(TransactionContext context);

    void selectNext(TransactionContext context);

    void startWithoutSelection(TransactionContext context);
}
