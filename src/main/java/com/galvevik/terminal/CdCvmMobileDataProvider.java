/*
 * Gathers the CD CVM mobile-only inputs into one immutable CdCvmMobileOnlyData. CCV results and
 * CVM fallback permissions come from the processing data, signature support and the CVM
 * requirement come from the terminal transaction qualifiers, and the no-CVM requirement comes from
 * the terminal configuration capabilities.
 */
package com.galvevik.terminal;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.galvevik.cvm.CcvResult;
import com.galvevik.cvm.CvmOutcome;
import com.galvevik.flow.DataProvider;
import com.s.ee.SdkContext;

public final class CdCvmMobileDataProvider implements DataProvider {
    @Override
    public Object provide(SdkContext context) {
        boolean ccvPerformed, ccvPerformedAndFailed, cvmFallbackToSignatureAllowed,
                signatureSupported, cvmFallbackToNoCvmAllowed, noCvmRequired,
                cvmRequired;

        ProcessingData processingData = context.getProcessingData();

        // Reads the delegated CCV result property of the processing data.
        CcvResult ccvResult = processingData.getCcvResult();

        CvmOutcome cvmOutcome = context.getProcessingData().getCvmOutcome();

        TerminalTransactionQualifiers terminalQualifierData = context.getProcessingData()
                .getTerminalTransactionQualifiers();

        // The CCV result, CVM outcome and transaction qualifiers are dereferenced without null
        // checks, so each must already be set on the processing data.
        ccvPerformed = ccvResult.performed;
        ccvPerformedAndFailed = ccvResult.performedAndFailed;
        cvmFallbackToSignatureAllowed = cvmOutcome.isFallbackToSignatureAllowed();
        signatureSupported = terminalQualifierData.isSignatureSupported();
        cvmFallbackToNoCvmAllowed = cvmOutcome.isFallbackToNoCvmAllowed();

        noCvmRequired = context.getConfig().getTerminalConfiguration()
                .getCapabilities().isNoCvmRequired();

        cvmRequired = terminalQualifierData.isCvmRequired();

        // Arguments follow the constructor's order, which takes the performed-and-failed flag
        // before the performed flag. This is the reverse of the order the locals are declared in.
        return new CdCvmMobileOnlyData(ccvPerformedAndFailed, ccvPerformed, cvmFallbackToSignatureAllowed,
                signatureSupported, cvmFallbackToNoCvmAllowed, noCvmRequired, cvmRequired);
    }
}
