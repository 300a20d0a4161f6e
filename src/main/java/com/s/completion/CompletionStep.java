package com.s.completion;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.sdk.analysisdata.CryptogramType;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;

/**
 * The kernel's last step: ends the flow with the outcome the card's cryptogram (its CID, 9F27, from GPO or GENERATE AC)
 * asks for: a TC approves, an AAC declines, an ARQC asks to go online.
 */
public final class CompletionStep implements DataSink<Object> {
    @Override
    public void process(SdkContext<Object> context) {
        CryptogramType cryptogram = new CryptogramType(context.processingData().findTlv("9F27"));
        context.report(cryptogram.tc ? OutcomeType.APPROVED
                : cryptogram.aac ? OutcomeType.DECLINED : OutcomeType.ONLINE_REQUEST);
    }
}
