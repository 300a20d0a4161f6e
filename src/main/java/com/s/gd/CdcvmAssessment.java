/*
 * Assessment step for on-device cardholder verification. When the session flags (DF811B) enable it
 * and the card's interchange profile (82) supports it, the step records a CVM result in the flow
 * and in the CVM results (9F34). It then returns false to stop CVM processing. The amount
 * comparison picks between a verified-confirmation-code result and a no-CVM result. When the check
 * does not apply, it returns true and leaves all state untouched.
 */
package com.s.gd;

import com.zaldanix.assessment.Assessment;
import com.s.context.KernelContext;
import com.zaldanix.kernel.TagStore;
import com.s.kernel.TransactionFlow;
import com.zaldanix.model.CvmResults;
import com.zaldanix.model.InterchangeProfile;
import com.zaldanix.model.SessionFlags;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.zaldanix.pipeline.Pipeline;
import com.s.hs.InstanceCache;
import com.zaldanix.util.Bytes;

/**
 * Records a CDCVM or no-CVM result when on-device cardholder verification applies,
 * and stops further CVM processing in that case.
 */
public final class CdcvmAssessment implements Assessment {

    private InstanceCache sdkInfo = InstanceCache.create("ContactlessReaderSdk::core",
            getClass().getSimpleName(), "3.0.6");

    private TagStore sessionStore;
    private TransactionFlow transactionFlow;
    private TagStore terminalData;
    private TagStore cardData;

    @Override
    public final Object performAssessment() {
        return evaluateCdcvm();
    }

    public CdcvmAssessment(Pipeline pipeline
    ) {
        transactionFlow = ((KernelContext) pipeline.getContext()).transactionFlow;
        cardData = ((KernelContext) pipeline.getContext()).getCardData();
        sessionStore = ((KernelContext) pipeline.getContext()).getTransactionData();
        terminalData = ((KernelContext) pipeline.getContext()).getTerminalData();
    }

    /**
     * @return false when a CVM result was recorded here, true to continue CVM processing
     */
    private Boolean evaluateCdcvm() {
        // end result
        final CvmResults test
                = (CvmResults) terminalData
                .findByKey(0x9F34);
        // Both tags are cast and dereferenced without null checks, so DF811B in transaction data
        // and 82 in card data must be present when this runs.
        if (isCDCVM()) {
            // Both branches mark 9F34 as SUCCESSFUL; only the method differs: CDCVM when
            // isCardholderVerified holds, NO_CVM_REQUIRED for any other comparison result.
            if (isCardholderVerified()) {
                final CardholderVerificationMethod result = CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED;

                transactionFlow.cvmState.setResult(result);

                test
                        .set(CvmResults.Method.CDCVM,
                                CvmResults.Result.SUCCESSFUL);

            } else {
                final CardholderVerificationMethod result = CardholderVerificationMethod.NO_CVM;

                transactionFlow.cvmState.setResult(result);

                test
                        .set(
                                CvmResults.Method.NO_CVM_REQUIRED,
                                CvmResults.Result.SUCCESSFUL);
            }

            // Returning false tells the caller that no later CVM step should run, since a result
            // is already recorded.
            return false;
        }

        return true;
    }

    /**
     * @return whether on-device CVM is enabled (DF811B) and supported by the card (82)
     */
    private boolean isCDCVM() {
        SessionFlags sessionFlags = (SessionFlags) sessionStore
                .findByKey(0xDF811B);

        InterchangeProfile interchangeProfile = (InterchangeProfile) cardData
                .findByKey(0x82);

        sessionFlags.getData().toHexString();
        interchangeProfile.getData().toHexString();

        return sessionFlags.isOnDeviceCvmEnabled() && interchangeProfile.isOnDeviceCvmSupported();
    }

    /**
     * @return whether the value of 9F02 is greater than the value of DF8126
     */
    private boolean isCardholderVerified() {
        byte[] dedicatedFileName = sessionStore.findByKey(0x9F02).getData().toByteArray();
        byte[] dedicatedFileNameFromCard = sessionStore.findByKey(0xDF8126).getData().toByteArray();
        // Only as many bytes as 9F02 holds are compared, from offset 0 of both arrays, and only a
        // compare result of exactly 1 counts as verified.
        return Bytes.compare(dedicatedFileName, 0,
                dedicatedFileNameFromCard, 0, dedicatedFileName.length) == 1;

    }

}
