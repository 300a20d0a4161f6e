/*
 * TLV step that looks up a tag chosen by its creator in the record data and checks it against the
 * range given to the base TlvStep. A valid tag continues the chain with proceed, and an invalid
 * one calls reject; this step ends no flow on its own.
 */
package com.s.cb;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.sdk.records.RecordData;
import com.s.ee.SdkContext;
import com.s.dpas.TlvStep;

import kotlin.ranges.IntRange;

public final class TvrFlowValidationTagStep extends TlvStep<RecordData> {
    private final EmvTag tag;

    @Override // com.s.dpas.TlvStep
    public final void onValid(Tlv tlv, SdkContext<RecordData> context) {
        context.proceed();
    }

    @Override // com.s.dpas.TlvStep
    public final void onInvalid(Tlv tlv, SdkContext<RecordData> context) {
        context.reject();
    }

    @Override // com.s.dpas.TlvStep
    public final Tlv readTlv(SdkContext<RecordData> context) {
        return context.getData().findTag(this.tag.tag());
    }

    @Override // com.s.dpas.TlvStep
    public final String logTag() {
        return "TVRFlowValidationTagStep";
    }

    public TvrFlowValidationTagStep(EmvTag tag, IntRange intRange) {
        super(intRange, null, 2);
        this.tag = tag;
    }
}
