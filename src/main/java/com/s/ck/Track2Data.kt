package com.s.ck

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * Track 2 equivalent data (tag 57): the PAN, the separator D, then expiry and the rest.
 */
class Track2Data(private val track2: Tlv?) {

    /** The PAN digits before the separator, two a byte, padded with F when their count is odd. */
    fun pan(): ByteArray {
        val content = track2?.content ?: return ByteArray(0)
        val digits = StringBuilder()
        for (i in 0 until content.size * 2) {
            val nibble = (content[i / 2].toInt() shr (if (i % 2 == 0) 4 else 0)) and 0x0F
            if (nibble > 9) break
            digits.append(nibble)
        }
        if (digits.length % 2 == 1) digits.append('F')
        return ByteArray(digits.length / 2) { i -> digits.substring(i * 2, i * 2 + 2).toInt(16).toByte() }
    }
}
