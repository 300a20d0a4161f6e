/*
 * Assembles SignatureAndNoCvmData from the context. The required-signature flag and fallback
 * permissions come from the CVM outcome, and signature and CD CVM support come from the terminal
 * transaction qualifiers. The no-CVM requirement comes from the terminal configuration
 * capabilities, and the CD CVM performed flag comes from a raw bit of the outcome's flags.
 */
package com.s.cardholder;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.galvevik.cvm.CvmOutcome;
import com.s.model.ByteInfo;
import com.s.ee.ContextProvider;
import com.s.ee.SdkContext;

public final class SignatureAndNoCvmDataBuilder implements ContextProvider {
    @Override
    public Object provide(SdkContext context) {
        CvmOutcome cvmOutcome = context.getProcessingData().getCvmOutcome();

        TerminalTransactionQualifiers terminalQualifierData = context.getProcessingData()
                .getTerminalTransactionQualifiers();

        boolean signatureRequired = cvmOutcome
                .isSignatureRequired();

        boolean signatureSupported = terminalQualifierData
                .isSignatureSupported();

        boolean cvmFallbackToSignatureAllowed = cvmOutcome
                .isFallbackToSignatureAllowed();

        boolean cdCvmSupported = terminalQualifierData
                .isConsumerDeviceCvmSupported();

        boolean cvmFallbackToNoCvmAllowed = cvmOutcome
                .isFallbackToNoCvmAllowed();

        boolean noCvmRequired = context.getConfig().getTerminalConfiguration()
                .getCapabilities().isNoCvmRequired();

        // Unlike the other flags, this one has no getter and is tested directly as the FIFTH bit
        // through ByteInfo.
        boolean cdCvmPerformed = cvmOutcome.flags
                .isSet(ByteInfo.Bit.FIFTH);

        // Arguments follow the constructor's order exactly. Because all are booleans, the compiler
        // would not catch a swap.
        return new SignatureAndNoCvmData(signatureRequired, signatureSupported, cvmFallbackToSignatureAllowed,
                cdCvmSupported, cvmFallbackToNoCvmAllowed, noCvmRequired, cdCvmPerformed);
    }
}
