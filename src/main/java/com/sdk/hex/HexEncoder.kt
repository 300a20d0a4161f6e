package com.sdk.hex

import com.sdk.util.BcdUtils

/** Bytes as upper-case hex text (BcdUtils.toHexString). */
object HexEncoder {
    @JvmStatic
    fun encode(bytes: ByteArray): String = BcdUtils.toHexString(bytes)
}
