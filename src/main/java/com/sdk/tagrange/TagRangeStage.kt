package com.sdk.tagrange

import com.s.ee.DataSink
import com.s.ee.SdkContext
import com.sdk.records.RecordData
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag

/**
 * Checks the length of one data object of the record: present with a length outside the range
 * ends the application; absent or of a good length, the chain goes on.
 */
class TagRangeStage(private val tag: EmvTag, private val range: IntRange) : DataSink<RecordData> {
    override fun process(context: SdkContext<RecordData>) {
        val content = context.data.findTag(tag.tag()).content
        if (content != null && content.size !in range) {
            context.terminate()
        } else {
            context.proceed()
        }
    }
}
