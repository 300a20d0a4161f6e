package com.sdk.afl

import com.talrolio.mpos.sdk.core.emv.tlv.Connect
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.flow.FlowBuilder
import com.sdk.flow.InputSource
import com.s.ee.SdkContext
import com.sdk.flow.StaticInputSource
import com.s.p.Stage
import com.sdk.records.RecordData
import com.s.dpas.TlvStep
import com.sdk.tagrange.TagRangeStage

class ApplicationFileLocatorStep : TlvStep<RecordData>() {

    /**
     * IntRange is inclusive at both ends: 0..19 spans 20 positions, while the other three ranges
     * each cover exactly one position.
     */
    private val trackRange = IntRange(0, 19)
    private val panRange = IntRange(1, 1)
    private val effectiveDateRange = IntRange(3, 3)
    private val versionRange = IntRange(2, 2)

    override fun process(tlv: Tlv?, ks: SdkContext<RecordData>) {
        val responseFlow = StaticInputSource(ks.data()) as InputSource
        val setup = FlowBuilder()
                .addStage(TagRangeStage(Connect.TRACK_2_EQUIVALENT_DATA, trackRange) as Stage)
                .addStage(TagRangeStage(Connect.APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN_SEQUENCE_NUMBER, panRange) as Stage)
                .addStage(TagRangeStage(Connect.APPLICATION_EFFECTIVE_DATE, effectiveDateRange) as Stage)
                .addStage(TagRangeStage(Connect.APPLICATION_VERSION_NUMBER_CARD, versionRange) as Stage)
                .onComplete { ks.complete() }
                .build()
        // This step completes only from the sub-flow's completion callback, not when process
        // returns.
        ks.runSubFlow(responseFlow,setup)
    }

    /**
     * findTag never returns null, so a missing AFL still yields a non-null, empty Tlv here.
     */
    override fun getTlv(ks: SdkContext<RecordData>): Tlv? {
        return ks.data().findTag(Connect.APPLICATION_FILE_LOCATOR_AFL.Connect())
    }
    override fun logTag(): String {
        return "ApplicationFileLocatorStep"
    }
}
