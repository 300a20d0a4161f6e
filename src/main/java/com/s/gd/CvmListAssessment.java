package com.s.gd;

import com.zaldanix.assessment.Assessment;
import com.s.context.KernelContext;
import com.zaldanix.kernel.TagStore;
import com.s.kernel.TransactionFlow;
import com.zaldanix.model.ControlFlags;
import com.zaldanix.model.CvmResults;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.zaldanix.pipeline.Pipeline;
import com.s.hs.InstanceCache;

/**
 * Records no CVM and ends CVM processing when the card has no CVM list (8E).
 */
public final class CvmListAssessment implements Assessment {

    private InstanceCache instanceCache = InstanceCache.create("ContactlessReaderSdk::core",
            getClass().getSimpleName(), "3.0.6");
    private TagStore decoders;
    private TagStore outcomeStore;

    private TransactionFlow
            transactionFlow;

    @Override
    public final Object performAssessment() {
        return checkCvmListPresent();
    }

    public CvmListAssessment(Pipeline pipeline
    ) {
        transactionFlow = ((KernelContext) pipeline
                .getContext()).transactionFlow;
        decoders = ((KernelContext) pipeline
                .getContext()).getCardData();
        outcomeStore = ((KernelContext) pipeline
                .getContext()).getTerminalData();
    }

    /**
     * If no CVM list exists, the result is set to no CVM required with an unknown outcome,
     * the missing list is flagged and the step chain terminates.
     */
    private Boolean checkCvmListPresent() {
        // end result
        final CvmResults test
                = (CvmResults) outcomeStore
                .findByKey(0x9F34);
        // CVM flag
        final ControlFlags controlFlags
                = (ControlFlags) outcomeStore
                .findByKey(0x95);

        // check cvm list is supported or not
        final boolean isSupported = decoders.lookup(Integer.valueOf(0x8E))
                != null;

        // Only the presence of 8E is tested here. Well-formedness is checked separately by
        // CardDataErrorAssessment.
        if (!isSupported) {
            final CardholderVerificationMethod result = CardholderVerificationMethod.NO_CVM;

            transactionFlow.cvmState.setResult(result);

            test
                    .set(CvmResults.Method.NO_CVM_REQUIRED,
                            CvmResults.Result.UNKNOWN);

            // Unlike CvmSupportAssessment, this path also marks 95. Both 9F34 and 95 must be
            // present when 8E is absent, since neither is null-checked.
            controlFlags.markCvmListMissing();

            return false;
        }

        return true;
    }

}
