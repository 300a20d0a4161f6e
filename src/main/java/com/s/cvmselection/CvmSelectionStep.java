package com.s.cvmselection;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.s.cardholder.SignatureAndNoCvmData;
import com.s.cardholder.SignatureAndNoCvmDataBuilder;
import com.s.chain.Chain;
import com.s.cvmdata.CvmState;
import com.s.flow.ChainBuilder;
import com.s.flow.StateFactory;
import com.s.flow.Step;
import com.s.flow.StepContext;

/**
 * Picks the CVM path. Online PIN is used when CVM is required and supported. Otherwise the offline
 * CVM or no-CVM step runs, each followed by the CD-CVM check.
 */
public final class CvmSelectionStep implements Step {
    private final StateFactory<SignatureAndNoCvmData> terminal;

    private CvmSelectionStep(StateFactory<SignatureAndNoCvmData> terminal) {
        this.terminal = terminal;
    }

    @Override
    public final void handle(Chain chain, Object o) {
        Step.DefaultImpls.handle(this, chain, (StepContext) o);
    }

    @Override
    public final void execute(StepContext sdks) {
        Object objects[] = new Object[1];
        boolean cvmRequired = ((CvmState) sdks.state()).cvmRequirement.isRequired();
        (objects)[0] = cvmRequired;
        if (cvmRequired) {
            Object objects1[] = new Object[1];
            boolean onlinePinSupported = ((CvmState) sdks.state()).terminalCapabilities.isOnlinePinSupported();
            (objects1)[0] = onlinePinSupported;
            if (onlinePinSupported) {
                ((CvmState) sdks.state()).results.cvmResults.set(com.s.tlv.BitField.ByteIndex.THIRD, true);
                sdks.sessionData().outcomeParameters = new OutcomeParameters(null, null, CardholderVerificationMethod.ONLINE_PIN, null, null, null, null, null, null, null, 0L, null, 4091, null);
                sdks.proceed();
            } else {
                // CVM is required but online PIN is not supported, so offline methods are tried.
                sdks.runSubFlow(terminal, (Chain) new ChainBuilder<>()
                        .add(new com.s.cvmmethods.OfflineCvmStep())
                        .add(new com.s.cdcvm.CdCvmCheckStep()));
            }
        } else {
            // CdCvmCheckStep still runs when no CVM is required, so a performed CD-CVM is still
            // picked up.
            ChainBuilder builder = new ChainBuilder<>()
                    .add(new com.s.cvmmethods.NoCvmRequiredStep())
                    .add(new com.s.cdcvm.CdCvmCheckStep());
            sdks.runSubFlow(terminal, (Chain) builder);
        }
    }

    public CvmSelectionStep() {
        // Sub-flows run over SignatureAndNoCvmData, the state type CdCvmCheckStep casts to.
        this((StateFactory) new SignatureAndNoCvmDataBuilder());
    }
}
