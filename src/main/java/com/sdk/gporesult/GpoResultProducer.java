package com.sdk.gporesult;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.sdk.flow.DataProducer;
import com.s.ee.SdkContext;
import com.sdk.response.GpoResponse;

public final class GpoResultProducer implements DataProducer {
    private final GpoResponse response;

    public GpoResultProducer(GpoResponse response) {
        this.response = response;
    }

    @Override
    public final Object produce(SdkContext context) {
        ProcessingData processingData = context.getProcessingData();
        // The response is fixed at construction, but accessories() is read each time produce is
        // called.
        return new GpoResult(this.response, processingData.accessories());
    }
}
