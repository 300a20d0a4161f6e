/*
 * Chooses how verification finishes after a CVM method has been handled. When isCdCvmSupported and
 * isCdCvmPerformed are both true, a nested chain runs CdCvmCompletionStep on fresh data from
 * CvmDataProvider. In any other case the current data is wrapped in a ConstantProvider and
 * SignatureCheckStep runs on it.
 */
package com.s.cdcvm;

import com.s.cardholder.SignatureAndNoCvmData;
import com.s.be.CvmDataProvider;
import com.s.p.StageChain;
import com.s.ee.ConstantProvider;
import com.s.ee.ContextProvider;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;

public final class CdCvmCheckStep implements DataSink {
    @Override
    public final void handle(com.s.p.Chain chain, Object o) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) o);
    }

    @Override
    public final void process(SdkContext sdks) {
        SignatureAndNoCvmData kernelState1 = (SignatureAndNoCvmData) sdks.state();

        if (kernelState1.isCdCvmSupported && kernelState1.isCdCvmPerformed) {
            sdks.runNested((ContextProvider) new CvmDataProvider(), new StageChain()
                    .addStage(new com.s.cdcvmresult.CdCvmCompletionStep()));
        } else {
            sdks.runNested((ContextProvider) new ConstantProvider(sdks.getData()), new StageChain()
                    .addStage(new com.s.signature.SignatureCheckStep()));
        }
    }
}
