/*
 * Defines a kernel by installing one fixed chain of sixteen steps into the KernelState, in the
 * order they are added. The chain runs from KernelStartStep through processing options,
 * configuration, record reading, restrictions, risk, the offline flow, action analysis,
 * authentication, cryptogram, signed data, the CVM list and CVM, then outcome preparation and
 * SeedCounter, and ends with CompletionStep.
 */
package com.s.dpas;

import com.galvevik.configuration.ConfigurationStep;
import com.s.kernel.KernelState;
import com.app.offline.OfflineTransactionFlow;
import com.sdk.analysis.SeedCounter;
import com.sdk.signedauth.SignedDataStep;

public final class DpasClKernel implements KernelDefinition {
    @Override
    public final void configure(KernelState builder) {
        // CvmListStep is added directly before CvmStep. CvmStep terminates when processingData
        // holds no CVM outcome, so reordering steps changes what each one finds.
        builder
                .setSteps(new com.s.flow.ChainBuilder()
                        .add(new com.s.kernelstart.KernelStartStep())
                        .add(new com.s.gpo.ProcessingOptionsStep())
                        .add(new ConfigurationStep())
                        .add(new com.s.records.ReadRecordsStep())
                        .add(new com.s.restrictions.ProcessingRestrictionsStep())
                        .add(new com.s.risk.TerminalRiskStep())
                        .add(new OfflineTransactionFlow())
                        .add(new com.s.actionanalysis.ActionAnalysisStep())
                        .add(new com.s.authentication.DataAuthenticationStep())
                        .add(new com.s.cryptogram.CryptogramStep())
                        .add(new SignedDataStep())
                        .add(new com.s.gd.CvmListStep())
                        .add(new com.s.cvm.CvmStep())
                        .add(new com.s.outcome.OutcomePreparationStep())
                        .add(new SeedCounter())
                        .add(new com.s.completion.CompletionStep()));
    }

    @Override
    public final String toString() {
        return "DPasClKernel";
    }
}
