package com.s.checks;

import com.galvevik.carddata.OfflineBalanceCheck;
import com.galvevik.carddata.PaymentAccountReferenceCheck;
import com.s.ee.ConstantProvider;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.p.StageChain;
import com.sdk.records.RecordData;

/**
 * The card data checks both paths of the D-PAS kernel share (with or without offline data
 * authentication): the offline balance, then the payment account reference, on the same card data.
 */
public final class CommonCheck implements DataSink<RecordData> {
    @Override
    public void process(SdkContext<RecordData> context) {
        context.runNested(new ConstantProvider<>(context.getData()), new StageChain<SdkContext<RecordData>>()
                .addStage(new OfflineBalanceCheck()).addStage(new PaymentAccountReferenceCheck()));
    }
}
