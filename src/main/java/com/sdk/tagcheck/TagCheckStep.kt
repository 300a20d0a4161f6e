package com.sdk.tagcheck

import com.talrolio.mpos.sdk.core.emv.tlv.Connect
import com.s.ee.DataSink
import com.sdk.flow.FlowBuilder
import com.sdk.flow.InputSource
import com.s.ee.SdkContext
import com.sdk.flow.StaticInputSource
import com.s.p.Stage
import com.sdk.preprocessing.PreProcessingData
import com.sdk.tagvalue.TagValueStage
import kotlin.ranges.IntRange

/**
 * range defaults to null when omitted, and is handed unchanged to TagValueStage.
 */
class TagCheckStep @JvmOverloads constructor(private val tlvConnect: Connect, private val range: IntRange? = null) : DataSink {

    override fun execute(ks: SdkContext<*>) {
        // The context data must be PreProcessingData; any other type makes this cast throw
        // ClassCastException.
        val preProcessingData = ks.data() as PreProcessingData
        // Runs a single tag check over the pre-processing state, then resumes the outer flow
        ks.runSubFlow(StaticInputSource(preProcessingData.state) as InputSource,
                FlowBuilder()
                        .addStage(TagValueStage(tlvConnect, range) as Stage)
                        .onComplete { ks.resume() }
                        .build())
    }
}
