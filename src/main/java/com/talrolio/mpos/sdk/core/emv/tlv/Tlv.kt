package com.talrolio.mpos.sdk.core.emv.tlv

import com.s.dx.encodeBerLength
import com.s.dx.parseHex
import com.s.dx.toHexString

/**
 * A BER-TLV data object: its tag as hex text and its value (null when the card gave none).
 * length is the length of the value; lastByteIndex is where the object ends in the bytes it was
 * read from.
 */
data class Tlv @JvmOverloads constructor(
    val tag: String,
    var content: ByteArray? = null,
    val length: Int = content?.size ?: 0,
    val lastByteIndex: Int = 0
) {
    /** The value as hex text, empty when there is none. */
    fun toHexString(): String = content?.toHexString() ?: ""

    /** Tag, BER length and value, as they stand on the card. */
    fun toByteArray(): ByteArray {
        val value = content ?: ByteArray(0)
        return parseHex(tag) + encodeBerLength(value.size) + value
    }

    /** Wipes the value. */
    fun clear() {
        content?.fill(0)
    }

    override fun equals(other: Any?): Boolean =
        other is Tlv && tag == other.tag && content.contentEquals(other.content) &&
            length == other.length && lastByteIndex == other.lastByteIndex

    override fun hashCode(): Int =
        ((tag.hashCode() * 31 + content.contentHashCode()) * 31 + length) * 31 + lastByteIndex
}
