/*
 * Stage that advances the record progress when it is reached and then ends the flow with
 * Status.FAILED and no UI message.
 */
package com.s.cb;

import com.sdk.records.RecordData;
import com.s.ee.DataSink;
import com.s.flow.Terminable;
import com.s.ee.SdkContext;
import com.s.engine.Status;

public final class CardPresentFlow implements DataSink {
    @Override // com.s.ee.DataSink
    public final void handle(com.s.p.Chain pipeline, Object obj) {
        DataSink.DefaultImpls.execute(this, pipeline, (SdkContext) obj);
    }

    @Override // com.s.ee.DataSink
    public final void process(SdkContext context) {
        ((RecordData) context.getData()).progress.advance();
        Terminable.DefaultImpls.terminate((Terminable) context, Status.FAILED, null, false, 6);
    }
}
