package com.sdk.codec

/**
 * Turns the bytes from index from (inclusive) to to (exclusive) into new bytes, e.g. decrypts them.
 */
interface ByteProcessor {
    fun process(bytes: ByteArray, from: Int, to: Int): ByteArray
}
