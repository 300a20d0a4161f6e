/*
 * Holds a read-record response, parsing its bytes into TLVs once at construction. Callers can copy
 * the bytes or clear both the bytes and the parsed TLVs.
 */
package com.sdk.read

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.bytes.ByteArrayUtils

class ReadRecordResponseContent(private val content: ByteArray) : ResponseContent {
    /**
     * Any Throwable from parsing, such as malformed input, yields an empty list instead of failing
     * construction.
     */
    override val tlvs: List<Tlv> = try {
        ByteArrayUtils.parseTlvs(content)
    } catch (e: Throwable) {
        listOf()
    }

    override fun toByteArray() = content.copyOf()

    override fun clear() {
        ByteArrayUtils.wipe(content)
        // After a failed parse the list is empty, so only the array is wiped.
        tlvs.forEach { it.clear() }
    }

    override fun toString(): String = "ReadRecordResponseContent(content=${content.contentToString()})"

    override fun hashCode(): Int = content.contentHashCode()

    // The content arrays are compared by reference
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is ReadRecordResponseContent && this.content == other.content -> true
        else -> false
    }
}
