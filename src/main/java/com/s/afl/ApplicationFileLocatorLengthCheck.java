package com.s.afl;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.bytecodec.TlvValidator;
import com.s.carddata.CardData;
import com.s.ee.SdkContext;
import com.s.dpas.TlvStep;

/**
 * Checks the AFL tag with LengthMultipleValidator. This step runs last in the ODA chain and first
 * in the cryptogram chain.
 */
public final class ApplicationFileLocatorLengthCheck extends TlvStep<CardData> {
    @Override // com.s.dpas.TlvStep
    public final Tlv findTlv(SdkContext<CardData> context) {
        return context.getData().getTlv(com.talrolio.mpos.sdk.core.emv.tlv.Connect.APPLICATION_FILE_LOCATOR_AFL.Connect());
    }

    @Override // com.s.dpas.TlvStep
    public final void onValid(Tlv tlv, SdkContext<CardData> context) {
        Object[] logArgs = new Object[1];
        CardData data = context.getData();
        // Progress advances before the base handler runs, and logArgs captures it after the
        // advance.
        data.progress.advance();
        logArgs[0] = data.progress;
        super.onValid(tlv, context);
    }

    @Override // com.s.dpas.TlvStep
    public final String logTag() {
        return "ApplicationFileLocatorLengthCheck";
    }

    public ApplicationFileLocatorLengthCheck() {
        super(null, (TlvValidator) new com.gardatia.validator.LengthMultipleValidator(), 1);
    }
}
