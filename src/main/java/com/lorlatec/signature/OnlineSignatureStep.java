/*
 * Works like the offline signature step but keys on online approval. When the CvmSupport data
 * shows online approval and signature support, it sets signature as the outcome with an
 * approved-please-sign UI request and completes. Otherwise it proceeds without setting an outcome.
 */
package com.lorlatec.signature;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.lorlatec.cardholder.CvmSupport;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;

public final class OnlineSignatureStep implements DataSink {

    @Override
    public void handle(com.s.p.Chain flow, Object context) {
        DataSink.DefaultImpls.run(this, flow, (SdkContext) context);
    }

    @Override
    public void process(SdkContext sdkContext) {
        final CvmSupport support = (CvmSupport) sdkContext.data();
        if (support.onlineApproved && support.signatureSupported) {
            ProcessingData processingData = sdkContext.processingData();
            // The message identifier is the only field besides the method that carries a value.
            // The other positional fields stay null and the long stays 0.
            processingData.outcomeParameters = new OutcomeParameters(
                    null,
                    null,
                    CardholderVerificationMethod.SIGNATURE,
                    new UiRequest(UiRequest.MessageIdentifier.APPROVED_PLEASE_SIGN),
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
            sdkContext.proceed();
        }
    }
}
