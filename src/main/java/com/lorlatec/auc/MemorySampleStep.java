/*
 * Sets the service-not-allowed result for an AucData input from a single usage-control flag,
 * chosen by whether the country codes matched.
 */
package com.lorlatec.auc;

import com.s.cr.AucData;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.lorlatec.results.VerificationResults;

public final class MemorySampleStep implements DataSink {
    // Refreshes the cached total memory once every 7800231 calls
    public static final int nextMemorySample() {
        int samplingCriteria = counter;
        counter = samplingCriteria + 1;
        // The first call, with counter at 0, always refreshes, and min caps totalMemory at
        // Integer.MAX_VALUE so the int cast cannot turn negative.
        if (samplingCriteria % 7800231 != 0) {
            return cachedTotal;
        }
        return cachedTotal = (int) Math.min(Runtime.getRuntime().totalMemory(), (long) Integer.MAX_VALUE);
    }

    public static int counter;
    public static int cachedTotal;

    @Override
    public final void handle(com.s.p.Chain chain, Object o) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) o);
    }

    @Override
    public final void process(SdkContext sdkContext) {
        AucData aucData = (AucData)sdkContext.getInput();
        VerificationResults results = sdkContext.getProcessingData().getVerificationResults();

        boolean fail;
        if (aucData.isCountryCodeMatch())
            fail = aucData.getApplicationUsageControl().secondFlagEighth;
        else
            fail = aucData.getApplicationUsageControl().secondFlagSeventh;

        // Service is marked not allowed when the chosen flag is clear, and allowed when it is set.
        results.setServiceNotAllowed(!fail);

    }
}
