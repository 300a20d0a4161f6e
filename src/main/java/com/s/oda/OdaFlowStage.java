/*
 * Chooses the path for offline data authentication. It goes straight to CryptogramStage when the
 * card's seventhOnly indicator or the kernel's odaSkipped flag is set. It does the same when ODA
 * for online authorisation is supported, the card's eighthOnly indicator is set and no accounts
 * are present. Otherwise CardDataFactory builds record data for a six-stage chain that runs from
 * the TVR check to the AFL length check.
 */
package com.s.oda;

import com.s.ee.ConstantProvider;
import com.s.ee.DataSink;
import com.s.flow.Terminable;
import com.s.ee.SdkContext;
import com.s.p.StageChain;
import com.s.p.Chain;
import com.s.p.Stage;
import com.s.kernel.KernelState;

import kotlin.ranges.IntRange;

public final class OdaFlowStage implements DataSink {
    /**
     * Single-value range 8..8, handed to TvrFlowStage together with the Application Cryptogram
     * tag.
     */
    private final IntRange range = new IntRange(8, 8);

    @Override // com.s.ee.DataSink
    public final void handle(Chain chain, Object o) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) o);
    }

    @Override // com.s.ee.DataSink
    public final void process(SdkContext context) {
        boolean seventhOnly = context.processingData().cardIndicators().seventhOnly;
        boolean odaSkipped = ((KernelState) context.getData()).odaSkipped;
        // Either flag bypasses ODA. With no card response (gpoResponse null) the flow completes
        // with code 7. Otherwise CryptogramStage runs on the same ProcessingData.
        if (seventhOnly || odaSkipped) {
            if (context.processingData().gpoResponse == null) {
                Terminable.DefaultImpls.terminate((Terminable) context, 0, null, false, 7);
                return;
            } else {
                // CryptogramStage.process casts its data to ProcessingData, so processingData is
                // wrapped here instead of the KernelState this stage holds.
                context.runNested(new ConstantProvider(context.processingData()), new StageChain().addStage((Stage) new com.s.cryptogram.CryptogramStage()));
                return;
            }
        }
        boolean odaForOnlineAuthorisationSupported = ((KernelState) context.getData()).qualifiers.isOdaForOnlineAuthorisationSupported();
        boolean eighthOnly = context.processingData().cardIndicators().eighthOnly;
        byte[] accounts = context.processingData().accounts();
        // All three conditions must hold; for example, eighthOnly true with a non-null accounts
        // array falls through to the full chain.
        if (odaForOnlineAuthorisationSupported && eighthOnly && accounts == null) {
            if (context.processingData().gpoResponse == null) {
                Terminable.DefaultImpls.terminate((Terminable) context, 0, null, false, 7);
                return;
            } else {
                context.runNested(new ConstantProvider(context.processingData()), new StageChain().addStage((Stage) new com.s.cryptogram.CryptogramStage()));
                return;
            }
        }
        com.talrolio.mpos.sdk.core.emv.tlv.EmvTag tlvConnect = com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.APPLICATION_CRYPTOGRAM;
        IntRange range = this.range;
        // Stage order matters. TvrFlowStage runs first, and SignedDynamicApplicationDataCheck can
        // fail the flow before the later checks. ApplicationFileLocatorLengthCheck comes last, the
        // reverse of its place in CryptogramStage.
        context.runNested(new com.s.cardprofile.CardDataFactory(), new StageChain().addStage((Stage) new com.s.cb.TvrFlowStage(tlvConnect, range)).addStage((Stage) new com.s.cryptogram.SignedDynamicApplicationDataCheck()).addStage((Stage) new com.s.checks.CommonCheck()).addStage((Stage) new com.s.checks.ExtendedCheck()).addStage((Stage) new com.s.completion.CompletionCheck()).addStage((Stage) new com.s.afl.ApplicationFileLocatorLengthCheck()));
    }
}
