package com.sdk.gporesult;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.ee.ContextProvider;
import com.s.ee.SdkContext;
import com.sdk.options.ProcessingOptionsResponse;

public final class GpoResultProducer implements ContextProvider {
    private final ProcessingOptionsResponse response;

    public GpoResultProducer(ProcessingOptionsResponse response) {
        this.response = response;
    }

    @Override
    public final Object provide(SdkContext context) {
        ProcessingData processingData = context.getProcessingData();
        // The response is fixed at construction, but getResponse() is read each time produce is
        // called.
        return new GpoResult(this.response, processingData.getResponse());
    }
}
