package com.sdk.records

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.sdk.config.ProcessingConfig
import com.sdk.util.ToStringFormatter

data class RecordData(private val processingData: ProcessingData,
                      private val tlvList: List<Tlv>) : com.galvevik.tlvstore.TlvStore {
    /**
     * Computed once when the record is constructed, not on each access.
     */
    @JvmField
    val config: ProcessingConfig = processingData.processingConfig()

    /** Advanced by each check that runs over this record data. */
    @JvmField
    val progress = Progress()

    override fun toString(): String = ToStringFormatter.format(this)

    // Returns the first TLV with the given tag, or an empty TLV for that tag when none is present
    /** findTag, as the D-PAS card data checks read it. */
    override fun find(tag: String): Tlv = findTag(tag)

    fun findTag(s: String): Tlv {
        // Never returns null, so callers must tell an absent tag apart by its empty content.
        return tlvList.firstOrNull { it.tag == s } ?: Tlv(s)
    }
}
