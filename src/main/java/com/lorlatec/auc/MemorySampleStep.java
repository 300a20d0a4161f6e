package com.lorlatec.auc;

import com.lorlatec.chain.StageChain;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.lorlatec.results.VerificationResults;

public final class MemorySampleStep implements DataSink {
    // Refreshes the cached total memory once every 7800231 calls
    public static final int nextMemorySample() {
        // The first call, with counter at 0, always samples. Later calls return cachedTotal until
        // the counter reaches the next multiple.
        int samplingCriteria = counter;
        counter = samplingCriteria + 1;
        if (samplingCriteria % 7800231 != 0) {
            return cachedTotal;
        }
        return cachedTotal = (int) Runtime.getRuntime().totalMemory();
    }

    public static int counter;
    public static int cachedTotal;

    @Override
    public final void execute(StageChain chain, Object o) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) o);
    }

    @Override
    public final void process(SdkContext sdkContext) {
        AucData aucData = (AucData)sdkContext.getInput();
        VerificationResults results = sdkContext.getProcessingData().getVerificationResults();
        Object[] objArray = new  Object[]{aucData.domestic};


        boolean fail;
        if (aucData.domestic)
            fail = aucData.usageControl.domesticCashback;
        else
            fail = aucData.usageControl.internationalCashback;

        Object[] resultArgs = new  Object[]{!fail};
        results.setServiceNotAllowed(!fail);

    }
}
