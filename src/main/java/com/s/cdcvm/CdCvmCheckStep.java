package com.s.cdcvm;

import com.s.cardholder.SignatureAndNoCvmData;
import com.s.chain.Chain;
import com.s.cvmdata.CvmStateFactory;
import com.s.flow.ChainBuilder;
import com.s.flow.ConstantStateFactory;
import com.s.flow.StateFactory;
import com.s.flow.Step;
import com.s.flow.StepContext;

public final class CdCvmCheckStep implements Step {
    @Override
    public final void handle(Chain chain, Object o) {
        Step.DefaultImpls.handle(this, chain, (StepContext) o);
    }

    @Override
    public final void execute(StepContext sdks) {
        SignatureAndNoCvmData kernelState1 = (SignatureAndNoCvmData) sdks.state();
        Object[] objectArray = new Object[]{Boolean.valueOf(kernelState1.cdCvmSupported), Boolean.valueOf(kernelState1.cdCvmPerformed)};

        // The CD-CVM result path needs both flags true. Supported but not performed falls through
        // to the signature check.
        if (kernelState1.cdCvmSupported && kernelState1.cdCvmPerformed) {
            // Starts from a fresh CvmState.
            sdks.runSubFlow((StateFactory) new CvmStateFactory(), (Chain) new ChainBuilder()
                    .add(new com.s.cdcvmresult.CdCvmCompletionStep()));
        } else {
            // Reuses the current state object, so the signature check sees the same flags checked
            // here.
            sdks.runSubFlow((StateFactory) new ConstantStateFactory(sdks.state()), (Chain) new ChainBuilder()
                    .add(new com.s.signature.SignatureCheckStep()));
        }
    }
}
