/*
 * Starts transactions through different stage pipelines, moves to the next candidate application,
 * and registers kernels keyed by Combination for later activation.
 */
package com.gardatia.entrypoint;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Combination;
import com.gardatia.kernel.Kernel;
import com.sdk.transaction.InternalTransaction;

public interface EntryPoint {
    void startFullFlow(InternalTransaction context);

    void registerKernel(Combination combination, Kernel kernel);

    void start(InternalTransaction context);

    void selectNext(InternalTransaction context);

    void startWithoutSelection(InternalTransaction context);
}
