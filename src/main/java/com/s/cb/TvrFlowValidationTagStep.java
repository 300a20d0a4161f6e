package com.s.cb;

import com.talrolio.mpos.sdk.core.emv.tlv.Connect;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.carddata.CardData;
import com.s.ee.SdkContext;
import com.s.dpas.TlvStep;

import kotlin.ranges.IntRange;

public final class TvrFlowValidationTagStep extends TlvStep<CardData> {
    private final Connect tag;

    @Override // com.s.dpas.TlvStep
    public final void onValid(Tlv tlv, SdkContext<CardData> context) {
        context.proceed();
    }

    @Override // com.s.dpas.TlvStep
    public final void onInvalid(Tlv tlv, SdkContext<CardData> context) {
        // An invalid tag rejects rather than completing with an outcome code, unlike the other tag
        // steps here.
        context.reject();
    }

    @Override // com.s.dpas.TlvStep
    public final Tlv findTlv(SdkContext<CardData> context) {
        return context.getData().getTlv(this.tag.Connect());
    }

    @Override // com.s.dpas.TlvStep
    public final String logTag() {
        return "TVRFlowValidationTagStep";
    }

    public TvrFlowValidationTagStep(Connect tag, IntRange intRange) {
        // The range goes to the base step as its first argument, and no validator is set.
        super(intRange, null, 2);
        this.tag = tag;
    }
}
