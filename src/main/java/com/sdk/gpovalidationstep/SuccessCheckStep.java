package com.sdk.gpovalidationstep;

import com.sdk.chain.Chain;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;

public final class SuccessCheckStep implements DataSink {
    @Override
    public final void process(Chain chain, Object obj) {
        DataSink.DefaultImpls.process(this, chain, (SdkContext) obj);
    }

    @Override
    public final void handle(SdkContext context) {
        com.sdk.response.GpoResponse response = (com.sdk.response.GpoResponse) context.getInput();
        boolean isSuccess = response.isSuccessful();
        Object[] objArr = new Object[1];
        objArr[0] = Boolean.valueOf(isSuccess);
        // The branch is inverted: a failed response moves on to the error stage, and a successful
        // one ends the nested chain here.
        if (!isSuccess) {
            context.next();
        } else {
            context.finish();
        }
    }
}
