/*
 * Picks the cardholder verification path from the CvmData requirement. There are three paths. When
 * CVM is required and online PIN is supported, it sets a result bit and ONLINE_PIN outcome
 * parameters, then proceeds in the current chain. When CVM is required without online PIN, it runs
 * OfflineCvmStep then CdCvmCheckStep. When CVM is not required, it runs NoCvmRequiredStep then
 * CdCvmCheckStep. Both nested paths use the terminal provider, SignatureAndNoCvmDataBuilder by
 * default, whose type matches the SignatureAndNoCvmData that CdCvmCheckStep casts its state to.
 */
package com.s.cvmselection;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.s.cardholder.SignatureAndNoCvmData;
import com.s.cardholder.SignatureAndNoCvmDataBuilder;
import com.s.be.CvmData;
import com.s.p.StageChain;
import com.s.ee.ContextProvider;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;

public final class CvmSelectionStep implements DataSink {
    private final ContextProvider<SignatureAndNoCvmData> terminal;

    private CvmSelectionStep(ContextProvider<SignatureAndNoCvmData> terminal) {
        this.terminal = terminal;
    }

    @Override
    public final void handle(com.s.p.Chain chain, Object o) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) o);
    }

    @Override
    public final void process(SdkContext sdks) {
        Object objects[] = new Object[1];
        boolean cvmRequired = ((CvmData) sdks.getData()).cvmRequirement.isRequired();
        (objects)[0] = cvmRequired;
        if (cvmRequired) {
            Object objects1[] = new Object[1];
            boolean onlinePinSupported = ((CvmData) sdks.getData()).cvmRequirement.isOnlinePinSupported();
            (objects1)[0] = onlinePinSupported;
            if (onlinePinSupported) {
                ((CvmData) sdks.getData()).results.cvmResults.set(com.s.model.ByteInfo.Bit.THIRD, true);
                sdks.processingData().outcomeParameters = new OutcomeParameters(null, null, CardholderVerificationMethod.ONLINE_PIN, null, null, null, null, null, null, null, 0L, null);
                sdks.proceed();
            } else {
                sdks.runNested(terminal, new StageChain()
                        .addStage(new com.s.cvmmethods.OfflineCvmStep())
                        .addStage(new com.s.cdcvm.CdCvmCheckStep()));
            }
        } else {
            com.s.p.ChainBuilder builder = new StageChain()
                    .addStage(new com.s.cvmmethods.NoCvmRequiredStep())
                    .addStage(new com.s.cdcvm.CdCvmCheckStep());
            sdks.runNested(terminal, builder);
        }
    }

    public CvmSelectionStep() {
        this((ContextProvider) new SignatureAndNoCvmDataBuilder());
    }
}
