package com.s.completion;

import com.galvevik.readrecord.ApplicationFileLocator;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.engine.ErrorType;
import com.s.flow.Terminable;
import com.sdk.records.RecordData;

/**
 * The card reading is complete: every record the application file locator lists was read
 * (processingData().records); else the transaction ends with a card data error.
 */
public final class CompletionCheck implements DataSink<RecordData> {
    @Override
    public void process(SdkContext<RecordData> context) {
        for (ApplicationFileLocator file : context.processingData().records) {
            int listed = file.getReadRecordParameter() != null
                    ? file.getReadRecordParameter().endRecord - file.getReadRecordParameter().startRecord + 1 : 0;
            if (file.getEntries().size() < listed) {
                Terminable.DefaultImpls.terminate((Terminable) context, ErrorType.CARD_DATA_ERROR, null, false, 6);
                return;
            }
        }
        context.proceed();
    }
}
