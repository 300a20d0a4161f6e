package com.sdk.signedauth

import com.talrolio.mpos.sdk.core.emv.tlv.Connect
import com.s.ee.DataSink
import com.sdk.flow.FlowBuilder
import com.sdk.flow.InputSource
import com.s.ee.SdkContext
import com.s.ck.OdaKeyFactory
import com.sdk.odacheck.FinalCheckStage
import com.sdk.odacheck.PreCheckStage
import com.s.p.Stage
import com.s.billing.BillingSetup
import com.s.cg.TransactionFlow
import com.sdk.verification.VerificationStage

class SignedDataStep : DataSink {
    override fun execute(ks: SdkContext<*>) {
        val signedDynamicAppDataTlv = ks.tlvSource().lookup(Connect.SIGNED_DYNAMIC_APPLICATION_DATA.Connect())
        // The branch below tests the TLV, not its content, so a present tag with null content
        // still runs the checks.
        val signedDynamicAppData = signedDynamicAppDataTlv?.content
        arrayOf<Any?>(signedDynamicAppData)

        // Without signed dynamic application data the checks are skipped
        when (signedDynamicAppDataTlv){
            null -> ks.proceed()
            else -> {
                val config = FlowBuilder()
                        .addStage(PreCheckStage() as Stage)
                        .addStage(BillingSetup() as Stage)
                        .addStage(TransactionFlow() as Stage)
                        .addStage(VerificationStage() as Stage)
                        .addStage(FinalCheckStage() as Stage)
                        .onComplete { (it as SdkContext<*>).proceed() }
                        .build()
                // The key factory serves as the sub-flow's input source.
                ks.runSubFlow(OdaKeyFactory() as InputSource, config)
            }
        }
    }
}
