package com.stripe.hardware.emv

import com.stripe.misc.CardBrand

/**
 * The data objects of a BER-TLV hex string, tag (upper-case hex) to value (hex), constructed
 * objects opened so that their inner tags are found too. The first occurrence of a tag wins.
 */
class TlvMap private constructor(private val values: Map<String, String>) {
    operator fun get(tag: String): String? = values[tag.uppercase()]

    operator fun contains(tag: String): Boolean = tag.uppercase() in values

    /** The AID: the card's 4F, else the terminal's 9F06, else the DF name 84. */
    fun getApplicationId(): String? = get("4F") ?: get("9F06") ?: get("84")

    companion object {
        /** Reading stops at the first malformed object; what came before it is kept. */
        fun toTlvMap(hex: String): TlvMap {
            val values = LinkedHashMap<String, String>()
            parse(hex.uppercase(), values)
            return TlvMap(values)
        }

        private fun parse(hex: String, into: MutableMap<String, String>) {
            var pos = 0
            fun byteAt(i: Int): Int? = hex.substring(i * 2, minOf(hex.length, i * 2 + 2)).takeIf { it.length == 2 }?.toIntOrNull(16)
            val size = hex.length / 2
            while (pos < size) {
                val first = byteAt(pos) ?: return
                var tagEnd = pos + 1
                // Tag numbers above 30 go on in further bytes while bit 8 is set.
                if (first and 0x1F == 0x1F) {
                    while (true) {
                        val b = byteAt(tagEnd++) ?: return
                        if (b and 0x80 == 0) break
                    }
                }
                val lengthByte = byteAt(tagEnd) ?: return
                var valueStart = tagEnd + 1
                var length = lengthByte
                if (lengthByte and 0x80 != 0) {
                    length = 0
                    repeat(lengthByte and 0x7F) { length = (length shl 8) or (byteAt(valueStart++) ?: return) }
                }
                val valueEnd = valueStart + length
                if (length < 0 || length > size - valueStart) return
                val tag = hex.substring(pos * 2, tagEnd * 2)
                val value = hex.substring(valueStart * 2, valueEnd * 2)
                into.putIfAbsent(tag, value)
                if (first and 0x20 != 0) parse(value, into)
                pos = valueEnd
            }
        }
    }
}

/** The card brand of an AID, by its registered application provider id; null for others. */
fun getCardBrandForApplication(applicationId: String): CardBrand? = when {
    applicationId.startsWith("A000000003", ignoreCase = true) -> CardBrand.VISA
    applicationId.startsWith("A000000004", ignoreCase = true) -> CardBrand.MASTERCARD
    else -> null
}
