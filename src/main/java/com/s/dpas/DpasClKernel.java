package com.s.dpas;

import com.galvevik.configuration.ConfigurationStep;
import com.s.kernel.KernelState;
import com.app.offline.OfflineTransactionFlow;
import com.sdk.analysis.SeedCounter;
import com.sdk.signedauth.SignedDataStep;

public final class DpasClKernel implements KernelDefinition {
    @Override
    public final void configure(KernelState builder) {
        // Steps run in the order added, from kernel start through authentication, cryptogram and
        // CVM to outcome preparation and completion. Moving a step changes which session data it
        // sees, since CvmStep terminates without cardholder verification data.
        builder
                .setSteps(new com.s.p.StageChain()
                        .addStage(new com.s.kernelstart.KernelStartStep())
                        .addStage(new com.s.gpo.ProcessingOptionsStep())
                        .addStage(new ConfigurationStep())
                        .addStage(new com.s.records.ReadRecordsStep())
                        .addStage(new com.lorlatec.flow.ProcessingRestrictions())
                        .addStage(new com.s.risk.TerminalRiskStep())
                        .addStage(new OfflineTransactionFlow())
                        .addStage(new com.sdk.decision.DecisionStep())
                        .addStage(new com.s.oda.OdaFlowStage())
                        .addStage(new com.s.cryptogram.CryptogramStep())
                        .addStage(new SignedDataStep())
                        .addStage(new com.s.cvm.CvmStep())
                        .addStage(new com.s.outcome.OutcomePreparationStep())
                        .addStage(new SeedCounter())
                        .addStage(new com.s.completion.CompletionStep()));
    }

    @Override
    public final String toString() {
        // Fixed name, spelled as it stands.
        return "DPasClKernel";
    }
}
