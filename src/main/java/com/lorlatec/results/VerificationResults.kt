package com.lorlatec.results

import com.s.model.ByteInfo
import com.s.model.ByteInfoContainer

/**
 * Terminal verification results (tag 95): five bytes of flags, all clear at first. Byte 1 is
 * offline data authentication, byte 2 the processing restrictions (application versions, dates,
 * service allowed).
 */
class VerificationResults : ByteInfoContainer(ByteArray(5), 5) {

    /** Byte 2: application versions (b8), dates (b7, b6), requested service not allowed (b5). */
    @JvmField
    val dateChecks: ByteInfo = byteInfoList[1]

    /** Byte 2 as the AID and usage checks set it. */
    @JvmField
    val aidChecks: ByteInfo = byteInfoList[1]

    /** Byte 1 as the action analysis reads it. */
    @JvmField
    val terminal: ByteInfo = byteInfoList[0]

    /** Byte 2 as the action analysis reads it. */
    @JvmField
    val statusBits: ByteInfo = byteInfoList[1]

    /** Byte 1: offline data authentication. */
    fun first(): ByteInfo = byteInfoList[0]

    fun offlineDataAuthenticationNotPerformed(): Boolean = first().isSet(ByteInfo.Bit.EIGHTH)

    fun cardOnExceptionFile(): Boolean = first().isSet(ByteInfo.Bit.FIFTH)

    fun cdaFailed(): Boolean = first().isSet(ByteInfo.Bit.THIRD)

    /** Offline data authentication (CDA) failed. */
    fun markFailed() = first().set(ByteInfo.Bit.THIRD, true)

    fun setServiceNotAllowed(notAllowed: Boolean) = dateChecks.set(ByteInfo.Bit.FIFTH, notAllowed)

    /** The five bytes. */
    fun getValue(): ByteArray = toByteArray()
}
