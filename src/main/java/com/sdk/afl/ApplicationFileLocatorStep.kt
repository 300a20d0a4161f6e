/*
 * Checks the card's record data once its application file locator is present. readTlv supplies the
 * AFL TLV to the TlvStep base, and onValid then runs four tag-range stages in a nested chain over
 * the same record data. The context completes when that chain emits.
 */
package com.sdk.afl

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.p.StageChain
import com.s.ee.SdkContext
import com.s.ee.ConstantProvider
import com.s.p.Stage
import com.sdk.records.RecordData
import com.s.dpas.TlvStep
import com.sdk.tagrange.TagRangeStage

class ApplicationFileLocatorStep : TlvStep<RecordData>(null, null, 3) {

    /**
     * IntRange bounds are inclusive, so 0..19 spans twenty values and each 1..1-style range holds
     * exactly one.
     */
    private val trackRange = IntRange(0, 19)
    private val panRange = IntRange(1, 1)
    private val effectiveDateRange = IntRange(3, 3)
    private val versionRange = IntRange(2, 2)

    override fun onValid(tlv: Tlv?, ks: SdkContext<RecordData>) {
        // Wraps the step's own record data, so the nested stages read the same TLV list.
        val responseFlow = ConstantProvider(ks.data)
        val setup = StageChain<SdkContext<RecordData>>()
                .addStage(TagRangeStage(EmvTag.TRACK_2_EQUIVALENT_DATA, trackRange))
                .addStage(TagRangeStage(EmvTag.APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN_SEQUENCE_NUMBER, panRange))
                .addStage(TagRangeStage(EmvTag.APPLICATION_EFFECTIVE_DATE, effectiveDateRange))
                .addStage(TagRangeStage(EmvTag.APPLICATION_VERSION_NUMBER_CARD, versionRange))
                .subscribe { ks.complete() }
        ks.runNested(responseFlow,setup)
    }

    override fun readTlv(ks: SdkContext<RecordData>): Tlv? {
        // RecordData.findTag returns a new empty Tlv for the tag when none matches, so this never
        // yields null.
        return ks.data.findTag(EmvTag.APPLICATION_FILE_LOCATOR_AFL.tag())
    }
    override fun logTag(): String {
        return "ApplicationFileLocatorStep"
    }
}
