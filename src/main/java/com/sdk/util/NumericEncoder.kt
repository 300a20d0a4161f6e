package com.sdk.util

import com.s.dx.intToBcd

/** A number as BCD of the given byte length (com.s.dx.intToBcd). */
object NumericEncoder {
    fun encode(value: Int, byteLength: Int): ByteArray = intToBcd(value, byteLength)
}
