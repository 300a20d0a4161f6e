/*
 * Checks the GpoResult's response in a nested chain fed by a ConstantProvider, so both inner steps
 * read that same response. SuccessCheckStep finishes on success; otherwise GpoErrorStep chooses
 * between retry, terminate and proceed.
 */
package com.sdk.gpovalidation;

import com.s.p.Chain;
import com.s.p.Stage;
import com.s.ee.ContextProvider;
import com.s.ee.DataSink;
import com.s.p.StageChain;
import com.s.ee.SdkContext;
import com.s.ee.ConstantProvider;
import com.sdk.gpovalidationstep.GpoErrorStep;

public final class GpoValidationSink implements DataSink {
    @Override
    public final void handle(Chain chain, Object obj) {
        DataSink.DefaultImpls.process(this, chain, (SdkContext) obj);
    }

    @Override
    public final void process(SdkContext context) {
        context.runNested((ContextProvider) new ConstantProvider(((com.sdk.gporesult.GpoResult) context.getData()).response), new StageChain().addStage((Stage) new com.sdk.gpovalidationstep.SuccessCheckStep()).addStage((Stage) new GpoErrorStep()));
    }
}
