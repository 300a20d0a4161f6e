package com.talrolio.mpos.sdk.data.external.readdatarecord

import com.sdk.util.TlvUtils
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** New values for PDOL data objects, as the host gives them (a list of TLVs). */
class PdolUpdate(val data: ByteArray?) {
    /** The data objects with their new values, in order. */
    fun export(): Iterable<Tlv> = data?.let { TlvUtils.parseTlvs(it) } ?: emptyList()

    /** The tags that get a new value. */
    fun updatedTags(): List<String> = export().map { it.tag }
}
