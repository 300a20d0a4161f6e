package com.sdk.tsi

import com.s.model.ByteInfo
import com.s.model.ByteInfoContainer

/**
 * Transaction status information (tag 9B): two bytes of flags, all clear at first; flags is the
 * first byte.
 */
class TransactionStatusInformation : ByteInfoContainer(ByteArray(2), 2) {
    @JvmField
    val flags: ByteInfo = byteInfoList[0]
}
