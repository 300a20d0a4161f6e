package com.sdk.gporequest;

import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.s.p.Chain;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;

public final class GpoRequestStep implements DataSink {
    @Override
    public final void handle(Chain chain, Object obj) {
        DataSink.DefaultImpls.process(this, chain, (SdkContext) obj);
    }

    @Override
    public final void process(SdkContext context) {
        DataStorage storage = context.processingData().dataStorage;
        // The stored-data request is used only when dataStorage exists and its extraGpoData TLV has
        // content. Otherwise OnlineProcessing builds the request.
        boolean hasExtraTags = storage != null && storage.extraGpoData.getContent() != null;
        com.s.bo.CommunicationStep parameterBuilder = hasExtraTags ? (com.s.bo.CommunicationStep) new StoredDataGpoRequest(context) : (com.s.bo.CommunicationStep) new com.s.bo.OnlineProcessing(context);
        parameterBuilder.start();
    }
}
