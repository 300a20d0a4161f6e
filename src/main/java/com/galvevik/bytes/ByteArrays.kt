package com.galvevik.bytes

import com.s.dx.encode
import com.s.dx.toHexString

/** The bytes as hex (com.s.dx.toHexString). */
fun ByteArray.toHex(): String = toHexString()

/** The bytes read as one unsigned big-endian number (com.s.dx.encode). */
fun ByteArray.toIntValue(): Int = encode(this)
