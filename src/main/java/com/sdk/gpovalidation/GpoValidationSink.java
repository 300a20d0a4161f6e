package com.sdk.gpovalidation;

import com.sdk.chain.Chain;
import com.s.p.Stage;
import com.sdk.flow.DataProducer;
import com.s.ee.DataSink;
import com.sdk.flow.Pipeline;
import com.s.ee.SdkContext;
import com.sdk.flow.ValueProducer;
import com.sdk.gpovalidationstep.GpoErrorStep;

public final class GpoValidationSink implements DataSink {
    @Override
    public final void process(Chain chain, Object obj) {
        DataSink.DefaultImpls.process(this, chain, (SdkContext) obj);
    }

    @Override
    public final void handle(SdkContext context) {
        // The nested chain works on the bare GpoResponse. SuccessCheckStep finishes it on success,
        // so GpoErrorStep handles only failed responses.
        context.runChain((DataProducer) new ValueProducer(((com.sdk.gporesult.GpoResult) context.getInput()).response), (Chain) new Pipeline().then((Stage) new com.sdk.gpovalidationstep.SuccessCheckStep()).then((Stage) new GpoErrorStep()));
    }
}
