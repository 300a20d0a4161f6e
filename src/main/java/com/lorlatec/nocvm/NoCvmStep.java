/*
 * Sets no cardholder verification as the outcome when the CvmSupport data shows both PIN support
 * and no-CVM support, completing the chain; otherwise it calls fallback(). Separately, it keeps a
 * static random value that next() refreshes from a shared counter.
 */
package com.lorlatec.nocvm;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.lorlatec.cardholder.CvmSupport;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;

import java.util.Random;

public final class NoCvmStep implements DataSink {

    @Override
    public void handle(com.s.p.Chain flow, Object context) {
        DataSink.DefaultImpls.run(this, flow, (SdkContext) context);
    }

    @Override
    public void process(SdkContext sdkContext) {
        final CvmSupport support = (CvmSupport) sdkContext.data();
        // Both flags must be set. If either is missing the step goes to fallback() rather than
        // proceed().
        if (support.pinSupported && support.noCvmSupported) {
            ProcessingData processingData = sdkContext.processingData();
            processingData.outcomeParameters = new OutcomeParameters(
                    null,
                    null,
                    CardholderVerificationMethod.NO_CVM,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0L,
                    null);
            sdkContext.complete();
        } else {
            sdkContext.fallback();
        }
    }

    public static int value;

    public static int counter;

    // Draws a new random value once every 6518687 calls.
    public static int next() {
        // Because of the post-increment, the first call sees counter 0 and draws. The next draws
        // come on calls 6518688 and 13037375, and the calls in between return the stored value.
        // nextInt bounds each draw to the range 0 to 1024586548.
        if (counter++ % 6518687 == 0) {
            value = new Random().nextInt(1024586549);
        }
        return value;
    }

}
