/*
 * Runs CVM preparation and then CVM selection as a nested chain whose data comes from the provider
 * given at construction, which is CvmDataProvider by default. If processingData has no CVM outcome
 * yet, the step terminates the flow instead and neither nested step runs.
 */
package com.s.cvm;

import com.s.be.CvmData;
import com.s.be.CvmDataProvider;
import com.s.p.StageChain;
import com.s.ee.ContextProvider;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.flow.Terminable;

public final class CvmStep implements DataSink {
    private final ContextProvider<CvmData> terminal;

    private CvmStep(ContextProvider<CvmData> terminal) {
        this.terminal = terminal;
    }

    @Override
    public final void handle(com.s.p.Chain chain, Object o) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) o);
    }

    @Override
    public final void process(SdkContext sdks) {
        // Checked before any nested work, so a missing outcome returns right after terminate and
        // never reaches CvmPreparationStep.
        if (sdks.processingData().getCvmOutcome() == null) {
            Terminable.DefaultImpls.terminate((Terminable) sdks, 0, null, false, 7);
            return;
        } else {
            sdks.runNested(terminal, new StageChain()
                    .addStage(new com.s.cvmprep.CvmPreparationStep())
                    .addStage(new com.s.cvmselection.CvmSelectionStep()));
        }
    }

    public CvmStep() {
        this((ContextProvider) new CvmDataProvider());
    }
}
