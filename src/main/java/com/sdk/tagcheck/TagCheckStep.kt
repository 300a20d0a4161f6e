/*
 * Runs one TagValueStage for a given tag and optional range against the processing state held in
 * PreProcessingData. When that nested chain emits, the outer flow resumes.
 */
package com.sdk.tagcheck

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.s.ee.DataSink
import com.s.p.StageChain
import com.s.ee.SdkContext
import com.s.ee.ConstantProvider
import com.s.p.Stage
import com.sdk.preprocessing.PreProcessingData
import com.sdk.state.ProcessingState
import com.sdk.tagvalue.TagValueStage
import kotlin.ranges.IntRange

class TagCheckStep @JvmOverloads constructor(private val tlvConnect: EmvTag, private val range: IntRange? = null) : DataSink<Any> {

    override fun process(ks: SdkContext<Any>) {
        // Throws ClassCastException if the context data is not PreProcessingData.
        val preProcessingData = ks.data() as PreProcessingData
        // Runs a single tag check over the pre-processing state, then resumes the outer flow
        ks.runNested(ConstantProvider(preProcessingData.state),
                StageChain<SdkContext<ProcessingState?>>()
                        .addStage(TagValueStage(tlvConnect, range))
                        .subscribe { ks.proceed() })
    }
}
