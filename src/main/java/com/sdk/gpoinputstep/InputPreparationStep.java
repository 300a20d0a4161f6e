package com.sdk.gpoinputstep;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.sdk.gpoinput.GpoInput;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * Sets the optional-feature flags that the flow cleared from what the selected application
 * supports: data storage, extended logging and tearing recovery.
 */
public final class InputPreparationStep implements DataSink<GpoInput> {
    @Override
    public void process(SdkContext<GpoInput> context) {
        ProcessingData processingData = context.processingData();
        Candidate selected = processingData.getSelectedApplication();
        if (selected != null) {
            processingData.comes_2 = selected.isDataStorageSupported();
            processingData.development = selected.isExtendedLoggingSupported();
            processingData.experience = selected.isTearingRecoverySupported();
        }
        context.proceed();
    }
}
