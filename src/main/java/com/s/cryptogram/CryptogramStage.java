/*
 * Entry point to the cryptogram checks. Without a GPO response, the flow terminates at once.
 * Otherwise CardDataFactory builds the record data, and a nested chain checks the AFL length,
 * requires the Application Cryptogram, then runs CommonCheck.
 */
package com.s.cryptogram;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.ee.DataSink;
import com.s.flow.Terminable;
import com.s.ee.SdkContext;
import com.s.p.StageChain;
import com.s.p.Stage;

public final class CryptogramStage implements DataSink {
    @Override // com.s.ee.DataSink
    public final void handle(com.s.p.Chain pipeline, Object obj) {
        DataSink.DefaultImpls.execute(this, pipeline, (SdkContext) obj);
    }

    @Override // com.s.ee.DataSink
    public final void process(SdkContext context) {
        if (((ProcessingData) context.getData()).gpoResponse == null) {
            // Uses code 0 and no UI message, the same call OdaFlowStage makes when the response is
            // absent.
            Terminable.DefaultImpls.terminate((Terminable) context, 0, null, false, 7);
        } else {
            context.runNested(new com.s.cardprofile.CardDataFactory(), new StageChain().addStage((Stage) new com.s.afl.ApplicationFileLocatorLengthCheck()).addStage((Stage) new IsApplicationCryptogramPresentStep()).addStage((Stage) new com.s.checks.CommonCheck()));
        }
    }
}
