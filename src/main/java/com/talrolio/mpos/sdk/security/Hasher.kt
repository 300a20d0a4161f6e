package com.talrolio.mpos.sdk.security

/** A hash function over the data of offline data authentication. */
interface Hasher {
    fun hash(data: ByteArray): ByteArray
}
