package com.s.cvm;

import com.s.chain.Chain;
import com.s.cvmdata.CvmState;
import com.s.cvmdata.CvmStateFactory;
import com.s.flow.ChainBuilder;
import com.s.flow.StateFactory;
import com.s.flow.Step;
import com.s.flow.StepContext;
import com.s.flow.Terminable;

public final class CvmStep implements Step {
    private final StateFactory<CvmState> terminal;

    private CvmStep(StateFactory<CvmState> terminal) {
        this.terminal = terminal;
    }

    @Override
    public final void handle(Chain chain, Object o) {
        Step.DefaultImpls.handle(this, chain, (StepContext) o);
    }

    @Override
    public final void execute(StepContext sdks) {
        // Missing cardholder verification data ends the flow here instead of running the CVM
        // sub-flow.
        if (sdks.sessionData().cardholderVerificationData == null) {
            Terminable.DefaultImpls.terminate((Terminable) sdks, 0, null, false, 7);
            return;
        } else {
            // Preparation runs before selection, inside a CvmState built by CvmStateFactory.
            sdks.runSubFlow(terminal, (Chain) new ChainBuilder<>()
                    .add(new com.s.cvmprep.CvmPreparationStep())
                    .add(new com.s.cvmselection.CvmSelectionStep()));
        }
    }

    public CvmStep() {
        this((StateFactory) new CvmStateFactory());
    }
}
