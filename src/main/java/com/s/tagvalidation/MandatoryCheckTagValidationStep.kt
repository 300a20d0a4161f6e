/*
 * Checks one configured tag from a response's TLV list through the TlvStep base. The first TLV
 * with that tag is read, or an empty one if none exists; a valid TLV proceeds and an invalid one
 * aborts.
 */
package com.s.tagvalidation

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.ee.SdkContext
import com.sdk.options.ProcessingOptionsResponse as CommunicationRequest
import com.s.dpas.TlvStep

class MandatoryCheckTagValidationStep(
    private val tag: EmvTag, range: IntRange
) : TlvStep<CommunicationRequest>(range, null, 2) {

    override fun readTlv(context: SdkContext<CommunicationRequest>): Tlv {
        // get tlv using given tag, or an empty one when it is missing
        return context.data.tlvList
            .tlvs.firstOrNull { tlv ->
                tlv.tag == tag.tag()
            } ?: Tlv(tag.tag())
    }

    override fun onValid(tlv: Tlv, context: SdkContext<CommunicationRequest>) = context.proceed()

    override fun onInvalid(tlv: Tlv, context: SdkContext<CommunicationRequest>) = context.abort()

    /**
     * Putting the tag in the label keeps log entries from each per-tag instance apart.
     */
    override fun logTag() = "MandatoryCheckTagValidationStep[${tag.tag()}]"
}
