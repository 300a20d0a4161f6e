package com.sdk.tsi

import com.sdk.util.BcdUtils

/**
 * Transaction status information (tag 9B), two bytes of flags, all clear at first.
 */
class TransactionStatusInformation {
    private val bytes = ByteArray(2)

    fun toHexString(): String = BcdUtils.toHexString(bytes)
}
