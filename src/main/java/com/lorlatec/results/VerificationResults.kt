package com.lorlatec.results

import com.s.model.ByteInfo
import com.s.model.ByteInfoContainer

/**
 * Terminal verification results (tag 95): five bytes of flags, all clear at first. Byte 1 is
 * offline data authentication, byte 2 the processing restrictions (application versions, dates,
 * service allowed).
 */
class VerificationResults : ByteInfoContainer(ByteArray(5), 5) {

    /**
     * The date checks, each bit set when its check passes: SEVENTH the application is effective
     * (else byte 2 b6, application not yet effective), SIXTH it has not expired (else byte 2 b7,
     * expired application).
     */
    @JvmField
    val dateChecks = PassedChecks(byteInfoList[1], mapOf(
            ByteInfo.Bit.SEVENTH to ByteInfo.Bit.SIXTH, ByteInfo.Bit.SIXTH to ByteInfo.Bit.SEVENTH))

    /**
     * The AID check: FIFTH when the terminal supports the selected AID. No TVR bit stands for it,
     * so it is kept beside the five bytes.
     */
    @JvmField
    val aidChecks: ByteInfo = ByteInfo()

    /** Byte 1 as the action analysis reads it. */
    @JvmField
    val terminal: ByteInfo = byteInfoList[0]

    /**
     * Byte 2: b8 different application versions, b7 expired application, b6 application not yet
     * effective, b5 requested service not allowed, b4 new card.
     */
    @JvmField
    val statusBits: ByteInfo = byteInfoList[1]

    /** Byte 1: offline data authentication. */
    fun first(): ByteInfo = byteInfoList[0]

    fun offlineDataAuthenticationNotPerformed(): Boolean = first().isSet(ByteInfo.Bit.EIGHTH)

    fun cardOnExceptionFile(): Boolean = first().isSet(ByteInfo.Bit.FIFTH)

    fun cdaFailed(): Boolean = first().isSet(ByteInfo.Bit.THIRD)

    /** Offline data authentication (CDA) failed. */
    fun markFailed() = first().set(ByteInfo.Bit.THIRD, true)

    fun setServiceNotAllowed(notAllowed: Boolean) = statusBits.set(ByteInfo.Bit.FIFTH, notAllowed)

    /** The five bytes. */
    fun getValue(): ByteArray = toByteArray()

    /** Flags set when a check passes, each kept as the TVR bit that is set when it fails. */
    class PassedChecks(private val tvrByte: ByteInfo, private val failedBits: Map<ByteInfo.Bit, ByteInfo.Bit>) {

        fun set(bit: ByteInfo.Bit, passed: Boolean) = tvrByte.set(failedBits.getValue(bit), !passed)

        fun isSet(bit: ByteInfo.Bit): Boolean = !tvrByte.isSet(failedBits.getValue(bit))
    }
}
