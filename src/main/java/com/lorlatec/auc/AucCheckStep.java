/*
 * Decides, for an AucData input, whether service is barred: it picks a pair of usage-control flags
 * by whether the country codes matched and marks service not allowed when both flags of that pair
 * are clear.
 */
package com.lorlatec.auc;

import com.s.cr.AucData;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.lorlatec.results.VerificationResults;

public final class AucCheckStep implements DataSink {
    @Override
    public final void handle(com.s.p.Chain chain, Object o) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) o);
    }

    @Override
    public final void process(SdkContext sdkContext) {
        AucData aucData = (AucData)sdkContext.getInput();
        VerificationResults results = sdkContext.getProcessingData().getVerificationResults();

        boolean fail;
        // The matched and unmatched cases read different flag pairs, and service passes if either
        // flag of the chosen pair is set.
        if (aucData.isCountryCodeMatch()) {
            fail = (!aucData.getApplicationUsageControl().flagSixth && !aucData.getApplicationUsageControl().flagFourth);
        } else {
            fail = (!aucData.getApplicationUsageControl().flagFifth && !aucData.getApplicationUsageControl().flagThird);
        }

        results.setServiceNotAllowed(fail);

    }
}
