/*
 * Low-level byte conversions: bytes to uppercase hex text and back, unsigned and big-endian
 * integer reads, fixed-width big-endian and packed BCD encodings, BER-TLV length encoding, and
 * bytes to and from bit arrays. HEX_DIGITS is the one shared lookup, so every hex read and write
 * here is uppercase only. intToBcd and BigDecimal.toBcd both end in longToBcd.
 */
@file:JvmName("ByteCodec")

package com.s.dx

import java.math.BigDecimal
import kotlin.experimental.or
import kotlin.math.pow

/**
 * Masks off sign extension, so the byte 0xFF gives 255 rather than -1.
 */
internal fun Byte.toUnsignedInt() = toInt() and 0xFF

internal fun Byte.toHexChars(): CharSequence =
    StringBuilder(2).let { builder ->
        val byteAsInt = this.toUnsignedInt()
        // Shifting right by 4 gives the upper nibble, which is written first: 0x9F gives '9' then
        // 'F'.
        val loByte = byteAsInt ushr 4
        val lowNybble = byteAsInt and 0x0F
        builder.append(HEX_DIGITS[loByte])
        builder.append(HEX_DIGITS[lowNybble])
        builder
    }

internal fun Byte.toHexString(): String = toHexChars().toString()

/** The bytes as uppercase hex text: 9F 02 gives "9F02". */
fun ByteArray.toHexString(): String = joinToString("") { it.toHexString() }

/**
 * Writes input big-endian into byteCount bytes, from the last byte backwards. Zero or negative
 * input leaves every byte zero, and bytes beyond byteCount are dropped: intToBytes(0x1234, 1)
 * gives 34.
 */
internal fun intToBytes(input: Int, byteCount: Int): ByteArray {
    var currentInt = input
    var currentIndex = byteCount
    val byteArray = ByteArray(byteCount)
    while (currentInt > 0 && --currentIndex >= 0) {
        byteArray[currentIndex] = (currentInt and 0x000000FF).toByte()
        currentInt = currentInt ushr 8
    }
    return byteArray
}

/** The bytes as one big-endian unsigned number: 9F 37 gives 0x9F37. */
internal fun encode(bytes: ByteArray): Int =
    bytes.fold(0) { value, byte -> (value shl 8) or byte.toUnsignedInt() }

internal fun intToBcd(input: Int, bcdByteLength: Int): ByteArray =
    longToBcd(input.toLong(), bcdByteLength)

/**
 * Lengths under 128 use the one-byte short form. Longer lengths have their bytes collected least
 * significant first, then reversed behind a first byte of 0x80 plus their count: 300 (0x012C)
 * gives 82 01 2C.
 */
internal fun encodeBerLength(len: Int): ByteArray {
    return if (len < 128) {
        byteArrayOf(len.toByte())
    } else {
        var lengthOfLength = 0
        val contentLengthBytes = ByteArray(4)
        var containedLength = len
        while (containedLength > 0) {
            contentLengthBytes[lengthOfLength] = (containedLength and 0xFF).toByte()
            containedLength = containedLength ushr 8
            ++lengthOfLength
        }
        ByteArray(lengthOfLength + 1).also { berTlvLength ->
            repeat(lengthOfLength + 1) { i ->
                berTlvLength[i] = contentLengthBytes[lengthOfLength - i]
            }
            // NOTE: There's no way we can ever go beyond containing
            // 0x7F bytes since Int are only represented with up to
            // 4 bytes; they're never big enough for an 'indefinite' or
            // 'reserved' berTlvLength.
            berTlvLength[0] = (berTlvLength.size - 1).toByte() or (0x80).toByte()
        }
    }
}

/**
 * Zero or negative values give all-zero bytes, and digits beyond 2 * bcdByteLength are dropped:
 * longToBcd(1234, 3) gives 00 12 34.
 */
internal fun longToBcd(long: Long, bcdByteLength: Int): ByteArray {
    var currentLong = long
    var currentIndex = bcdByteLength
    val byteArray = ByteArray(bcdByteLength)
    // Each byte holds two decimal digits, the higher one in the upper nibble,
    // filled from the last byte backwards.
    while (currentLong > 0 && --currentIndex >= 0) {
        val digit1 = (currentLong % 10)
        currentLong /= 10
        val digit2 = (currentLong % 10)
        currentLong /= 10
        val byte = (digit2 shl 4) or digit1
        byteArray[currentIndex] = byte.toByte()
    }
    return byteArray
}

/**
 * Reads two uppercase hex characters per byte after trimming, and blank input gives an empty
 * array. An odd trailing character is ignored, and lowercase or non-hex characters throw
 * IllegalArgumentException.
 */
internal fun parseHex(input: String): ByteArray {
    val trimmed = input.trim()
    if (trimmed.isBlank()) return byteArrayOf()
    return ByteArray(size = trimmed.length ushr 1) { i: Int ->
        val loNibbleIndex = 2 * i + 1
        val hiNibbleIndex = 2 * i
        val loNibble = HEX_DIGITS.indexOf(trimmed[loNibbleIndex])
        val hiNibble = HEX_DIGITS.indexOf(trimmed[hiNibbleIndex]).takeIf { it >= 0 }
        if (loNibble >= 0 && hiNibble != null) {
            ((hiNibble shl 4) or loNibble).toByte()
        } else {
            throw IllegalArgumentException("String is not a hexadecimal: \"$trimmed\"}")
        }
    }
}

/**
 * Each character becomes its own byte holding its digit value, not packed in pairs: "1A" gives 01
 * 0A. Characters outside HEX_DIGITS become -1.
 */
internal fun hexDigitsToBytes(input: String): ByteArray {
    return input.toCharArray()
        .map { HEX_DIGITS.indexOf(it).toByte() }
        .toByteArray()
}

/**
 * Scales by 10^decimalPlaces and drops any remaining fraction before BCD encoding: 12.345 with 2
 * places gives 1234, and 3 bytes then give 00 12 34.
 */
internal fun BigDecimal.toBcd(bcdByteLength: Int, decimalPlaces: Int): ByteArray {
    val p = 10.toDouble().pow(decimalPlaces.toDouble())
    val dp = BigDecimal.valueOf(p)
    val amount = this.multiply(dp)
    return longToBcd(amount.toLong(), bcdByteLength)
}

/**
 * The shift sits in an also on the literal 0, so it runs after the current bit is read: a byte
 * 0x05 gives true, false, true, then five false.
 */
internal fun Byte.toBits(): BooleanArray {
    val input = this
    var curr = input.toInt()
    // Index 0 holds the least significant bit.
    return BooleanArray(8) {
        (curr and 0b1) != 0
            .also { curr = curr ushr 1 }
    }
}

/**
 * Inverse of toBits: walking from the last index down puts index 0 in the least significant bit,
 * so [true, false, true] gives 5.
 */
internal fun BooleanArray.convertToInt(): Int {
    val data = this
    var int = 0
    for (index in data.lastIndex downTo 0) {
        int = (int shl 1) or (if (data[index]) 1 else 0)
    }
    return int
}

/**
 * A character's index in this string is its nibble value.
 */
private const val HEX_DIGITS = "0123456789ABCDEF"
