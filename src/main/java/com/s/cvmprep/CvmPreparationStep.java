package com.s.cvmprep;

import com.s.be.CvmData;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;

/**
 * Before the CVM is chosen: without the transaction's CVM settings (its qualifiers) there is
 * nothing to choose from, and the flow ends.
 */
public final class CvmPreparationStep implements DataSink {
    @Override
    public final void handle(com.s.p.Chain chain, Object o) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) o);
    }

    @Override
    public final void process(SdkContext sdks) {
        if (((CvmData) sdks.getData()).cvmRequirement == null) {
            sdks.terminate();
        } else {
            sdks.proceed();
        }
    }
}
