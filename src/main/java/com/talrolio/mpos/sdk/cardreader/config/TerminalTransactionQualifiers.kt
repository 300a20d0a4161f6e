package com.talrolio.mpos.sdk.cardreader.config

import com.s.model.ByteInfo
import com.s.model.ByteInfoContainer

/** Terminal transaction qualifiers (four bytes), with the flags the kernel reads and sets. */
class TerminalTransactionQualifiers(byteList: List<ByteInfo> = emptyList()) : ByteInfoContainer(byteList, 4) {

    constructor(bytes: ByteArray) : this(bytes.map { ByteInfo(it) })

    /** Byte 1, bit 8. */
    val isMsModeSupported: Boolean
        get() = byteInfoList[0][ByteInfo.Bit.EIGHTH]

    /** Byte 1, bit 4. */
    val isReaderOfflineOnly: Boolean
        get() = byteInfoList[0][ByteInfo.Bit.FOURTH]

    /** Byte 1, bit 3. */
    val isOnlinePinSupported: Boolean
        get() = byteInfoList[0][ByteInfo.Bit.THIRD]

    /** Byte 1, bit 2. */
    val isSignatureSupported: Boolean
        get() = byteInfoList[0][ByteInfo.Bit.SECOND]

    /** Byte 2, bit 8. */
    var isOnlineCryptogramRequired: Boolean
        get() = byteInfoList[1][ByteInfo.Bit.EIGHTH]
        set(value) {
            byteInfoList[1][ByteInfo.Bit.EIGHTH] = value
        }

    /** Byte 2, bit 7. */
    var isCvmRequired: Boolean
        get() = byteInfoList[1][ByteInfo.Bit.SEVENTH]
        set(value) {
            byteInfoList[1][ByteInfo.Bit.SEVENTH] = value
        }

    /** Byte 1, bit 1. */
    val isOdaForOnlineAuthorisationSupported: Boolean
        get() = byteInfoList[0][ByteInfo.Bit.FIRST]

    /** Byte 3, bit 7. */
    val isConsumerDeviceCvmSupported: Boolean
        get() = byteInfoList[2][ByteInfo.Bit.SEVENTH]

    fun copy() = TerminalTransactionQualifiers(byteInfoList.map { it.copy() })
}
