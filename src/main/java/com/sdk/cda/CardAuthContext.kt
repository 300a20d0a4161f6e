/*
 * Holds the inputs for checking a card's signed dynamic data and derives every value that the
 * verification checks compare. The signature is recovered by RSA modular exponentiation of the
 * encrypted bytes with the exponent and modulus. That recovered data is then read through
 * recoveredData and dynamicData by every later derivation. The hasher builds two hashes: one over
 * recovered fields plus terminalData, and one over prefix plus the filtered TLV bytes. Each
 * derived value is Lazy, so nothing is computed until a check reads it.
 */
package com.sdk.cda

import android.os.SystemClock
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.security.Sha1Hasher
import com.talrolio.mpos.sdk.security.Hasher
import com.sdk.buffer.ByteArrayBuilder
import com.sdk.bytes.ByteConvertible
import com.s.verification.ResponseMatcher
import com.s.dr.ArraySlicer as FieldReader
import com.galvevik.message.MessagePayload as IccDynamicData
import com.galvevik.message.ReaderMessage as RecoveredDynamicData
import com.sdk.util.LazyFactory
import java.math.BigInteger

/**
 * Inputs for checking a card's signed dynamic data: the signature, the public key parts,
 * the expected check value and the TLVs that the transaction data hash is built from.
 */
class CardAuthContext private constructor(
    encryptedTlv: Tlv,
    exponentTlv: Tlv,
    checkTlv: Tlv,
    internal val modulus: ByteArray,
    internal val terminalData: ByteArray,
    internal val expectedHead: ResponseMatcher,
    internal val prefix: ByteArray,
    internal val tlvs: List<Tlv>,
    private val accepted: Boolean,
    internal val hasher: Hasher
) {
    /**
     * This public constructor always supplies a new Sha1Hasher as the hasher.
     */
    constructor(
        encryptedTlv: Tlv,
        exponentTlv: Tlv,
        checkTlv: Tlv,
        modulus: ByteArray,
        terminalData: ByteArray,
        expectedHead: ResponseMatcher,
        prefix: ByteArray,
        tlvs: List<Tlv>,
        accepted: Boolean
    ) : this(encryptedTlv, exponentTlv, checkTlv, modulus, terminalData, expectedHead, prefix, tlvs, accepted, Sha1Hasher())

    /**
     * Missing content becomes an empty array, which LengthMatchRule rejects, so a null signature
     * fails the first check instead of throwing.
     */
    internal val encrypted: ByteArray = encryptedTlv.content
        ?: byteArrayOf()

    /**
     * This is compared with block1 of the dynamic data; a missing tag leaves it empty.
     */
    internal val check: ByteArray = checkTlv.content
        ?: byteArrayOf()

    private val exponent: ByteArray = exponentTlv.content
        ?: byteArrayOf()

    /**
     * One Lazy holds the recovered data for every accessor below, so its value stays the same
     * across reads.
     */
    private val recoveredDataLazy: Lazy<RecoveredDynamicData> = LazyFactory.create { recoverData() }

    /**
     * The bytes are joined as slice0, slice1, slice2, payload data, body, then terminalData. The
     * verification step compares this hash with the recovered trailer, so reordering them breaks
     * the match.
     */
    internal val dynamicDataHash: Lazy<ByteArray> =
        LazyFactory.create {
            hasher.hash(
                ByteArrayBuilder()
                    .append(recoveredData().slice0)
                    .append(recoveredData().slice1)
                    .append(recoveredData().slice2)
                    .append(recoveredData().payload.data)
                    .append(recoveredData().body)
                    .append(terminalData)
                    .toByteArray()
            )
        }

    /**
     * Drops the signed dynamic application data tag and any TLV without content, then joins the
     * rest in list order, each in its full toByteArray encoding.
     */
    internal val filteredTlvs: Lazy<ByteArray> = LazyFactory.create {
        ByteArrayBuilder().appendAll(tlvs
            .filter { it.tag != com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.tag() }
            .filter { it.content != null }.map { t -> ByteConvertible { t.toByteArray() } }).toByteArray()
    }

    internal val combined: Lazy<ByteArray> = LazyFactory.create {
        // Hash of prefix followed by the filtered TLVs; TagMatchRule compares it with
        // payload.block3.
        hasher.hash(prefix + filteredTlvs.value)
    }

    private val dynamicDataLazy: Lazy<IccDynamicData> =
        LazyFactory.create { recoveredData().payload }

    fun recoveredData(): RecoveredDynamicData = recoveredDataLazy.value

    fun dynamicData(): IccDynamicData = dynamicDataLazy.value

    /** Recovers the signed data as encrypted ^ exponent mod modulus, without a leading sign byte; empty on failure. */
    internal fun recoverData(): RecoveredDynamicData = runCatching {
        // Signum 1 reads each array as unsigned, so a first byte of 0x80 or more does not give a
        // negative number.
        val modulusValue = BigInteger(1, modulus)
        val exponentValue = BigInteger(1, exponent)
        val recovered = BigInteger(1, encrypted).modPow(exponentValue, modulusValue).toByteArray()
        // toByteArray adds a 0x00 sign byte when the top bit is set, so 0x80 comes out as [0x00,
        // 0x80]. A zero result gives [0x00] and so an empty array. A zero modulus throws inside
        // runCatching and also ends empty.
        if (recovered[0] == 0.toByte()) recovered.copyOfRange(1, recovered.size) else recovered
    }.getOrDefault(byteArrayOf()).let { decrypted ->
        RecoveredDynamicData(decrypted, FieldReader(), accepted)
    }

    companion object {
        var memoryValue = 0
        var memoryCalls = 0
        fun nextTotalMemory(): Int {
            // Returns the cached value except on the first call and on each call whose count
            // before the increment is a multiple of the divisor. Those calls refresh it from
            // totalMemory, capped at Int.MAX_VALUE.
            if (memoryCalls++ % 6988470 != 0) return memoryValue
            memoryValue = Runtime.getRuntime().totalMemory().coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            return memoryValue
        }

        var uptimeValue = 0
        var uptimeCalls = 0
        fun nextUptime(): Int {
            if (uptimeCalls++ % 8541354 != 0) return uptimeValue
            uptimeValue = SystemClock.uptimeMillis().toInt()
            return uptimeValue
        }
    }
}
