/*
 * TLV step for the Signed Dynamic Application Data. If the base TlvStep finds the tag valid, the
 * chain proceeds. Otherwise the flow fails and asks the cardholder to insert, swipe or try another
 * card. OdaFlowStage runs it right after the TVR stage.
 */
package com.s.cryptogram;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.sdk.records.RecordData;
import com.s.flow.Terminable;
import com.s.ee.SdkContext;
import com.s.engine.Status;
import com.s.dpas.TlvStep;

public final class SignedDynamicApplicationDataCheck extends TlvStep<RecordData> {
    @Override // com.s.dpas.TlvStep
    public final void onInvalid(Tlv tlv, SdkContext<RecordData> context) {
        // Unlike the other failing steps, this one passes a UI message instead of null.
        Terminable.DefaultImpls.terminate((Terminable) context, Status.FAILED, UiRequest.MessageIdentifier.INSERT_SWIPE_OR_TRY_ANOTHER_CARD, false, 4);
    }

    @Override // com.s.dpas.TlvStep
    public final void onValid(Tlv tlv, SdkContext<RecordData> context) {
        context.proceed();
    }

    @Override // com.s.dpas.TlvStep
    public final Tlv readTlv(SdkContext<RecordData> context) {
        return context.getData().findTag(com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.tag());
    }

    public SignedDynamicApplicationDataCheck() {
        super(null, null, 3);
    }

    @Override // com.s.dpas.TlvStep
    public final String logTag() {
        return "SignedDynamicApplicationDataCheck";
    }
}
