package com.s.cvmmethods;

import com.s.cardholder.SignatureAndNoCvmData;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;

/**
 * A CVM is required and online PIN is not possible: an offline CVM (CD-CVM or signature) must be
 * supported, else the transaction goes without CVM where the card allows it, or to another
 * interface.
 */
public final class OfflineCvmStep implements DataSink {
    @Override
    public final void handle(com.s.p.Chain chain, Object o) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) o);
    }

    @Override
    public final void process(SdkContext sdks) {
        SignatureAndNoCvmData data = (SignatureAndNoCvmData) sdks.getData();
        if (data.isCdCvmSupported || data.isSignatureSupported) {
            sdks.proceed();
        } else if (data.isCvmFallbackToNoCvmAllowed) {
            sdks.processingData().outcomeParameters = new OutcomeParameters(null, null, CardholderVerificationMethod.NO_CVM, null, null, null, null, null, null, null, 0L, null);
            sdks.proceed();
        } else {
            sdks.fallback();
        }
    }
}
