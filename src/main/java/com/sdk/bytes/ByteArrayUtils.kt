package com.sdk.bytes

import com.sdk.util.TlvUtils
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** TlvUtils' wipe and parseTlvs under the name the READ responses call them by. */
object ByteArrayUtils {
    fun wipe(bytes: ByteArray) = TlvUtils.wipe(bytes)

    fun parseTlvs(bytes: ByteArray): List<Tlv> = TlvUtils.parseTlvs(bytes)
}

/** Wipes the bytes in place (TlvUtils.wipe). */
fun ByteArray.clear() = TlvUtils.wipe(this)

/** The data objects the bytes hold, in order (TlvUtils.parseTlvs). */
fun ByteArray.parseTlv(): List<Tlv> = TlvUtils.parseTlvs(this)
