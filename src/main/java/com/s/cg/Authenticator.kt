package com.s.cg

import com.s.ck.OdaKeyRetrievalConfig
import com.s.dr.ArraySlicer
import com.s.oda.ParsedResponse
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Calendar
import java.util.Date

/**
 * Recovers one public key certificate of the offline data authentication chain (the issuer's with
 * the CA key, or the ICC's with the issuer key) and checks it: header, format and trailer, the hash
 * over the recovered data, remainder, exponent and static data, the expiry date, the PAN and the
 * algorithms. outcome() is the recovered public key modulus.
 */
class Authenticator(private val config: OdaKeyRetrievalConfig) {

    /** The parts of a certificate that the checks log. */
    class Details {
        var issuerKey: ByteArray? = null
        var issuerExponent: ByteArray? = null
        var issuerRemainder: ByteArray? = null
        var signedData: ByteArray? = null
        var hashResult: ByteArray? = null
        var expiry: ByteArray? = null
        var iccKey: ByteArray? = null
        var signature: ByteArray? = null
    }

    private val details = Details()
    private var recovered: ParsedResponse? = null
    private var hash: ByteArray? = null
    private var modulus: ByteArray? = null

    /** Length in bytes of the key that recovers the certificate. */
    val keyIndex: Int get() = config.key?.size ?: 0

    /** Tag of the certificate that the key opens. */
    val keyOwner: String get() = config.certificate.tag

    /** Format byte of the recovered certificate (02 issuer, 04 ICC), 0 before recovery. */
    val mode: Int get() = recovered?.first()?.firstOrNull()?.toInt()?.and(0xFF) ?: 0

    /** Whether the last check run passed. */
    var status = false
        private set

    var currentDate: Date = Date()

    fun details(): Details = details

    fun caKey(): ByteArray? = config.key

    fun inputData(): ByteArray? = config.certificate.content

    fun computedHash(): ByteArray? = hash

    fun outcome(): ByteArray? = modulus

    /** The recovered certificate's fields, from header to trailer. */
    fun parts(): Array<ByteArray?> = recovered?.let {
        arrayOf(it.tag, it.expectedId, it.valueBytes, it.lengthBytes, it.reserved, it.flags, it.nonce,
            it.checkBytes, it.terminator, it.payload, it.trailer, it.checkByte)
    } ?: emptyArray()

    fun findCaKey(): Boolean = check(config.key?.isNotEmpty() == true)

    /** Opens the certificate with the key: RSA, then header 6A, the expected format and trailer BC. */
    fun recoverIssuerKey(): Boolean {
        details.issuerKey = config.key
        details.issuerExponent = config.exponentUsedInDataRecovering.content
        details.issuerRemainder = config.reminder.content
        val key = config.key ?: return check(false)
        val certificate = config.certificate.content ?: return check(false)
        val exponent = config.exponentUsedInDataRecovering.content ?: return check(false)
        if (key.isEmpty() || certificate.size != key.size || exponent.isEmpty()) return check(false)
        val data = runCatching {
            BigInteger(1, certificate).modPow(BigInteger(1, exponent), BigInteger(1, key)).toByteArray()
        }.getOrNull() ?: return check(false)
        // BigInteger drops leading zeros and may add a sign byte: bring it back to the key length.
        val plain = ByteArray(key.size)
        val copied = minOf(data.size, key.size)
        System.arraycopy(data, data.size - copied, plain, key.size - copied, copied)
        details.signedData = plain
        if (plain.size < config.panLength + 32) return check(false)
        val parsed = ParsedResponse(plain, ArraySlicer(), config.panLength)
        recovered = parsed
        return check(config.validator.matches(parsed))
    }

    /**
     * SHA-1 over the recovered data from the format byte to the key digits, the remainder, the
     * exponent and the static data must equal the hash in the certificate.
     */
    fun verifyStaticData(staticData: ByteArray?): Boolean {
        val plain = details.signedData ?: return check(false)
        val parsed = recovered ?: return check(false)
        val digest = MessageDigest.getInstance("SHA-1")
        digest.update(plain, 1, plain.size - 22)
        digest.update(config.reminder.content ?: ByteArray(0))
        digest.update(config.exponentUsedInHash.content ?: ByteArray(0))
        digest.update(staticData ?: ByteArray(0))
        hash = digest.digest()
        details.hashResult = parsed.trailer
        return check(hash.contentEquals(parsed.trailer))
    }

    /** The certificate is valid up to the last day of its MMYY expiry month. */
    fun checkExpiry(): Boolean {
        val expiry = recovered?.lengthBytes ?: return check(false)
        details.expiry = expiry
        val month = bcd(expiry[0])
        val year = bcd(expiry[1])
        if (month !in 1..12 || year < 0) return check(false)
        val end = Calendar.getInstance().apply {
            clear()
            // Two-digit years below 50 are 20YY, as EMV dates are read.
            set(if (year < 50) 2000 + year else 1900 + year, month, 1)
        }
        return check(currentDate.before(end.time))
    }

    /**
     * The identifier must match the PAN (leftmost digits up to the F padding), and the key is the
     * digits in the certificate, completed by the remainder when they don't hold all of it.
     */
    fun recoverIccKey(): Boolean {
        val parsed = recovered ?: return check(false)
        if (!panMatches(parsed.valueBytes, config.panTrack2)) return check(false)
        val length = parsed.checkBytes.firstOrNull()?.toInt()?.and(0xFF) ?: return check(false)
        val key = if (length <= parsed.payload.size) parsed.prefix
        else parsed.payload + (config.reminder.content ?: ByteArray(0))
        if (key.size != length) return check(false)
        modulus = key
        details.iccKey = key
        return check(true)
    }

    /** Hash algorithm 01 (SHA-1) and public key algorithm 01 (RSA), the only ones known. */
    fun verifySignature(): Boolean {
        val parsed = recovered ?: return check(false)
        details.signature = parsed.flags + parsed.nonce
        return check(parsed.flags.contentEquals(byteArrayOf(1)) && parsed.nonce.contentEquals(byteArrayOf(1)))
    }

    private fun check(passed: Boolean): Boolean {
        status = passed
        return passed
    }

    private fun bcd(b: Byte): Int {
        val high = (b.toInt() shr 4) and 0x0F
        val low = b.toInt() and 0x0F
        return if (high > 9 || low > 9) -1 else high * 10 + low
    }

    /** Nibble by nibble up to the first F of the identifier; at least one digit must be there. */
    private fun panMatches(identifier: ByteArray, pan: ByteArray): Boolean {
        var digits = 0
        for (i in 0 until identifier.size * 2) {
            val nibble = nibble(identifier, i)
            if (nibble == 0x0F) break
            if (i >= pan.size * 2 || nibble != nibble(pan, i)) return false
            digits++
        }
        return digits > 0
    }

    private fun nibble(bytes: ByteArray, index: Int): Int =
        (bytes[index / 2].toInt() shr (if (index % 2 == 0) 4 else 0)) and 0x0F
}
