/*
 * Holds the raw bytes of a read-data response as response content with no parsed TLVs. Callers get
 * copies of the bytes, and clear() wipes the held array.
 */
package com.sdk.read

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.bytes.ByteArrayUtils

class ReadDataResponseContent(private val content: ByteArray) :
    ResponseContent {
    /**
     * Always empty, because this content is never parsed into TLVs.
     */
    override val tlvs: List<Tlv> = listOf()
    /**
     * A copy taken before clear() keeps the old bytes.
     */
    override fun toByteArray(): ByteArray = content.copyOf()
    override fun clear() {
        ByteArrayUtils.wipe(content)
    }
    override fun toString(): String = "ReadDataResponseContent(content=${content.contentToString()})"
    override fun hashCode(): Int = content.contentHashCode()
    // The content arrays are compared by reference
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is ReadDataResponseContent && this.content == other.content -> true
        else -> false
    }
}
