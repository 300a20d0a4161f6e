/*
 * TLV step that requires the Application Cryptogram in the record data. When the base TlvStep
 * judges the tag valid, the chain proceeds. Otherwise the flow ends with Status.FAILED and no UI
 * message.
 */
package com.s.cryptogram;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.sdk.records.RecordData;
import com.s.flow.Terminable;
import com.s.ee.SdkContext;
import com.s.engine.Status;
import com.s.dpas.TlvStep;

public final class IsApplicationCryptogramPresentStep extends TlvStep<RecordData> {
    @Override // com.s.dpas.TlvStep
    public final void onValid(Tlv tlv, SdkContext<RecordData> context) {
        context.proceed();
    }

    @Override // com.s.dpas.TlvStep
    public final Tlv readTlv(SdkContext<RecordData> context) {
        return context.getData().findTag(com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.APPLICATION_CRYPTOGRAM.tag());
    }

    public IsApplicationCryptogramPresentStep() {
        // Neither a range nor a validator is given; CryptogramStage places this step right after
        // the AFL length check.
        super(null, null, 3);
    }

    @Override // com.s.dpas.TlvStep
    public final void onInvalid(Tlv tlv, SdkContext<RecordData> context) {
        Terminable.DefaultImpls.terminate((Terminable) context, Status.FAILED, null, false, 6);
    }

    @Override // com.s.dpas.TlvStep
    public final String logTag() {
        return "IsApplicationCryptogramPresentStep";
    }
}
