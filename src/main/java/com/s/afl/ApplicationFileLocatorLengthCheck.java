/*
 * Pipeline step that reads the Application File Locator from the record data and checks it with a
 * LengthMultipleValidator held by the base TlvStep. When the value is valid, it advances the
 * record progress and then hands control to the base handler.
 */
package com.s.afl;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.sdk.records.RecordData;
import com.s.ee.SdkContext;
import com.s.dpas.TlvStep;

public final class ApplicationFileLocatorLengthCheck extends TlvStep<RecordData> {
    @Override // com.s.dpas.TlvStep
    public final Tlv readTlv(SdkContext<RecordData> context) {
        return context.getData().findTag(com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.APPLICATION_FILE_LOCATOR_AFL.tag());
    }

    @Override // com.s.dpas.TlvStep
    public final void onValid(Tlv tlv, SdkContext<RecordData> context) {
        RecordData data = context.getData();
        // Progress advances before the base handler runs.
        data.progress.advance();
        super.onValid(tlv, context);
    }

    @Override // com.s.dpas.TlvStep
    public final String logTag() {
        return "ApplicationFileLocatorLengthCheck";
    }

    /**
     * Unlike TvrFlowValidationTagStep, no range is passed here, only the length validator.
     */
    public ApplicationFileLocatorLengthCheck() {
        super(null, (com.sdk.bytes.Validator) new com.gardatia.validator.LengthMultipleValidator(), 1);
    }
}
