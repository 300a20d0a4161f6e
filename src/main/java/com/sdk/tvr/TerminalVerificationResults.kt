package com.sdk.tvr

import com.sdk.util.BcdUtils

/**
 * Terminal verification results (tag 95), five bytes of flags, all clear at first.
 */
class TerminalVerificationResults {
    private val bytes = ByteArray(5)

    fun toHexString(): String = BcdUtils.toHexString(bytes)
}
