package com.sdk.tagcheck

import com.s.ee.DataSink
import com.s.ee.SdkContext
import com.sdk.gporesult.GpoResult
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag

/**
 * Checks the length of one data object of the GPO response: present with a length outside the
 * range (when one is given) ends the application; otherwise the chain goes on.
 */
class TagLengthCheck @JvmOverloads constructor(private val tag: EmvTag, private val range: IntRange? = null) :
    DataSink<GpoResult> {
    override fun process(context: SdkContext<GpoResult>) {
        val content = context.data.response.content?.tlvs?.firstOrNull { it.tag == tag.tag() }?.content
        if (range != null && content != null && content.size !in range) {
            context.terminate()
        } else {
            context.proceed()
        }
    }
}
