package com.lorlatec.auc;

import com.lorlatec.chain.StageChain;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.lorlatec.results.VerificationResults;

/**
 * Mapped to PURCHASE. The domestic flag picks which pair of usage control bits applies.
 */
public final class AucCheckStep implements DataSink {
    @Override
    public final void execute(StageChain chain, Object o) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) o);
    }

    @Override
    public final void process(SdkContext sdkContext) {
        AucData aucData = (AucData)sdkContext.getInput();
        VerificationResults results = sdkContext.getProcessingData().getVerificationResults();
        Object[] objArray = new  Object[]{aucData.domestic};


        // This fails only when both the goods and services bits are clear for the chosen domain.
        // Either bit on its own allows the service.
        boolean fail;
        if (aucData.domestic) {
            Object[] usageArgs = new Object[]{aucData.usageControl.domesticGoods, aucData.usageControl.domesticServices};
            fail = (!aucData.usageControl.domesticGoods && !aucData.usageControl.domesticServices);
        } else {
            Object[] usageArgs = new Object[]{aucData.usageControl.internationalGoods, aucData.usageControl.internationalServices};
            fail = (!aucData.usageControl.internationalGoods && !aucData.usageControl.internationalServices);
        }

        Object[] resultArgs = new  Object[]{fail};
        results.setServiceNotAllowed(fail);

    }
}
