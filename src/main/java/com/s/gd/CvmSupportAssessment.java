package com.s.gd;

import com.zaldanix.assessment.Assessment;
import com.s.context.KernelContext;
import com.zaldanix.kernel.TagStore;
import com.s.kernel.TransactionFlow;
import com.zaldanix.model.CvmResults;
import com.zaldanix.model.InterchangeProfile;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.zaldanix.pipeline.Pipeline;
import com.s.hs.InstanceCache;

/**
 * Records no CVM and ends CVM processing when the card (82) does not support cardholder verification.
 */
public final class CvmSupportAssessment implements Assessment {

    private InstanceCache instanceCache = InstanceCache.create("ContactlessReaderSdk::core",
            getClass().getSimpleName(), "3.0.6");
    private TagStore cardData;
    private TagStore terminalData;

    private final TransactionFlow
            transactionFlow;

    @Override
    public final Object performAssessment() {
        return checkCvmSupport();
    }

    public CvmSupportAssessment(Pipeline pipeline
    ) {
        transactionFlow = ((KernelContext) pipeline
                .getContext()).transactionFlow;
        cardData = ((KernelContext) pipeline
                .getContext()).getCardData();
        terminalData = ((KernelContext) pipeline
                .getContext()).getTerminalData();
    }

    /**
     * @return false when CVM processing ends here, true to continue
     */
    private Boolean checkCvmSupport() {

        // end result
        final CvmResults test
                = (CvmResults) terminalData
                .findByKey(0x9F34);

        // CVM
        InterchangeProfile interchangeProfile = (InterchangeProfile) cardData
                .findByKey(0x82);

        // 82 is dereferenced unconditionally. 9F34 is only used when the card lacks CVM support.
        // card does not support cardholder verification
        if (!interchangeProfile.isCvmSupported()) {
            final CardholderVerificationMethod result = CardholderVerificationMethod.NO_CVM;

            transactionFlow.cvmState.setResult(result);

            // The outcome here is UNKNOWN, unlike the SUCCESSFUL outcome that CdcvmAssessment
            // records for its no-CVM case.
            test
                    .set(CvmResults.Method.NO_CVM_REQUIRED,
                            CvmResults.Result.UNKNOWN);

            return false;
        }

        // continue the progress.
        return true;
    }

}
