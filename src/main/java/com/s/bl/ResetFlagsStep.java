/*
 * Turns off three ProcessingData switches (data storage, extended logging and tearing recovery)
 * and then passes control on, so the stages after it in GpoInputFlow start with all three off.
 */
package com.s.bl;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;

public final class ResetFlagsStep implements DataSink {
    @Override
    public final void handle(com.s.p.Chain chain, Object obj) {
        DataSink.DefaultImpls.process(this, chain, (SdkContext) obj);
    }

    @Override
    public final void process(SdkContext context) {
        ProcessingData processingData = context.getProcessingData();
        processingData.dataStorageEnabled = false;
        processingData.extendedLoggingEnabled = false;
        processingData.tearingRecoveryEnabled = false;
        context.next();
    }
}
