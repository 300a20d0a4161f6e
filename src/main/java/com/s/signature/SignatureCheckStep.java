package com.s.signature;

import com.s.cardholder.SignatureAndNoCvmData;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;

/**
 * No CD-CVM was performed: a signature is taken when the card asks for it (or allows it as the
 * fallback) and the terminal supports it; otherwise the outcome stays as the earlier steps set it.
 */
public final class SignatureCheckStep implements DataSink {
    @Override
    public final void handle(com.s.p.Chain chain, Object o) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) o);
    }

    @Override
    public final void process(SdkContext sdks) {
        SignatureAndNoCvmData data = (SignatureAndNoCvmData) sdks.getData();
        if ((data.isSignatureRequired || data.isCvmFallbackToSignatureAllowed) && data.isSignatureSupported) {
            sdks.processingData().outcomeParameters = new OutcomeParameters(null, null, CardholderVerificationMethod.SIGNATURE, null, null, null, null, null, null, null, 0L, null);
        }
        sdks.proceed();
    }
}
