/*
 * Decides whether to run offline data checks from the presence of signed dynamic application data.
 * A null lookup resumes the outer flow at once. Otherwise, five verification stages are chained
 * and run in a nested context supplied by OdaKeyFactory.
 */
package com.sdk.signedauth

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.s.ee.DataSink
import com.s.p.StageChain
import com.s.ee.ContextProvider
import com.s.ee.SdkContext
import com.s.ck.OdaKeyFactory
import com.s.verification.CardIdCheckStep
import com.s.verification.CaPublicKeyStep
import com.s.p.Stage
import com.s.billing.IssuerPublicKeyStep
import com.s.cg.TransactionFlow
import com.sdk.cda.CdaVerificationStep

class SignedDataStep : DataSink<Any> {
    override fun process(ks: SdkContext<Any>) {
        val signedDynamicAppDataTlv = ks.processingData().findTlv(EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.tag())

        // Without signed dynamic application data the checks are skipped
        when (signedDynamicAppDataTlv){
            null -> ks.proceed()
            else -> {
                // The casts only retype the stages at compile time; generics are erased, so a
                // mismatch is not caught at this line.
                val config = StageChain<SdkContext<Any>>()
                        .addStage(CaPublicKeyStep() as Stage<SdkContext<Any>>)
                        .addStage(IssuerPublicKeyStep() as Stage<SdkContext<Any>>)
                        .addStage(TransactionFlow() as Stage<SdkContext<Any>>)
                        .addStage(CdaVerificationStep())
                        .addStage(CardIdCheckStep() as Stage<SdkContext<Any>>)
                // This branch never calls ks.proceed itself and attaches no subscriber to the
                // chain.
                ks.runNested(OdaKeyFactory() as ContextProvider<Any>, config)
            }
        }
    }
}
