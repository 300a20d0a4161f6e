package com.sdk.tagvalue

import com.s.ee.DataSink
import com.s.ee.SdkContext
import com.sdk.state.ProcessingState
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag

/**
 * Checks the length of one data object of the processing state against the range, when one is
 * given: present with a length outside it ends the application; otherwise the chain goes on.
 */
class TagValueStage(private val tag: EmvTag, private val range: IntRange?) : DataSink<ProcessingState?> {
    override fun process(context: SdkContext<ProcessingState?>) {
        val content = context.data?.findTag(tag.tag())?.content
        if (range != null && content != null && content.size !in range) {
            context.terminate()
        } else {
            context.proceed()
        }
    }
}
