package com.sdk.state

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * The data objects gathered for one transaction while it is processed, looked up by tag.
 */
class ProcessingState {
    val tlvs: MutableList<Tlv> = mutableListOf()

    fun findTag(tag: String): Tlv? = tlvs.firstOrNull { it.tag == tag }
}
