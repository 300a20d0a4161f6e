package com.sdk.read

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * The content of a card response: its bytes and the data objects read from them.
 */
interface ResponseContent {
    val tlvs: List<Tlv>

    fun toByteArray(): ByteArray

    fun clear()
}
