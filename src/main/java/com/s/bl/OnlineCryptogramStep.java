package com.s.bl;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;

public final class OnlineCryptogramStep implements DataSink {
    @Override
    public final void handle(com.s.p.Chain chain, Object obj) {
        DataSink.DefaultImpls.process(this, chain, (SdkContext) obj);
    }

    @Override
    public final void process(SdkContext context) {
        // The flag can only be turned on here. A false input leaves the qualifiers' value
        // untouched, and the chain continues either way.
        boolean has_online_cryptogram = ((com.s.tlvdata.MandatoryCheckData) context.getData()).getFlag();
        if (has_online_cryptogram) {
            context.getProcessingData().getTerminalTransactionQualifiers().setOnlineCryptogramRequired(true);
        }
        context.next();
    }
}
