/*
 * Terminates the chain unless the MandatoryCheckData carries an extra TLV whose content is
 * non-null; a missing TLV and a TLV with null content both end in terminate().
 */
package com.s.bl;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;

public final class TlvContentCheckStep implements DataSink {
    @Override
    public final void handle(com.s.p.Chain chain, Object obj) {
        DataSink.DefaultImpls.process(this, chain, (SdkContext) obj);
    }

    @Override
    public final void process(SdkContext context) {
        Tlv extra_tlv = ((com.s.tlvdata.MandatoryCheckData) context.getData()).getExtraTlv();
        if ((extra_tlv != null ? extra_tlv.getContent() : null) == null) {
            context.terminate();
        } else {
            context.next();
        }
    }
}
