/*
 * Wraps raw data-storage bytes, parses them into TLVs once at construction, and keeps those
 * carrying the DATA_STORE tag. A parse failure leaves both lists empty.
 */
package com.s.ea

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.bytes.clear
import com.sdk.bytes.parseTlv
import com.sdk.data.DataToStore

class WriteDataStorageTemplate(
    private val content: ByteArray
) : DataToStore {

    val version: Int = 1

    constructor() : this(byteArrayOf())

    val tlvs: List<Tlv> = kotlin.runCatching { content.parseTlv() }
        .getOrElse { listOf() }

    val dataStoreTlvs: List<Tlv> = tlvs.filter { it.tag == EmvTag.DATA_STORE.tag() }

    /**
     * False when content is empty or yields no TLV.
     */
    val hasData = content.isNotEmpty() && tlvs.isNotEmpty()

    /**
     * Returns the held array itself, not a copy.
     */
    override fun toByteArray() = content

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WriteDataStorageTemplate

        if (!content.contentEquals(other.content)) return false
        if (hasData != other.hasData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + hasData.hashCode()
        return result
    }

    /**
     * tlvs, dataStoreTlvs and hasData were computed at construction and are not recomputed here.
     */
    override fun clear() {
        content.clear()
    }

    override fun toString(): String {
        return "WriteDataStorageTemplate(content=${content.contentToString()})"
    }
}
