/*
 * Builds a new CvmData on each call from four parts of the context's processing data: transaction
 * config, card data, CVM handler and terminal data.
 */
package com.s.be;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.ee.ContextProvider;
import com.s.ee.SdkContext;

public final class CvmDataProvider implements ContextProvider {

    @Override
    public Object provide(SdkContext sdkContext) {
        final ProcessingData pd = sdkContext.processingData();
        return new CvmData(pd.transactionConfig(), pd.cardData(), pd.cvmHandler(), pd.terminalData());
    }
}
