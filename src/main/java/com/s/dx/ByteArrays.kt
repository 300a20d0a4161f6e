package com.s.dx

import com.s.dr.ArraySlicer

/** Bytes from (inclusive) to (exclusive); zero bytes of that length when the range does not fit. */
fun ByteArray.slice(from: Int, to: Int): ByteArray = ArraySlicer().slice(this, from, to)

/** A copy of the bytes that the holder owns (and may wipe) on its own. */
fun ByteArray.unwrap(): ByteArray = copyOf()

/** toDebugString, under the name the data storage records call it. */
fun stringOf(value: Any): String = com.core.util.toDebugString(value)
