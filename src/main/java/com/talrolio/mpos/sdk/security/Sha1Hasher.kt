package com.talrolio.mpos.sdk.security

import java.security.MessageDigest

/** SHA-1, the hash algorithm 01 of offline data authentication (EMV Book 2, Annex B3). */
class Sha1Hasher : Hasher {
    override fun hash(data: ByteArray): ByteArray = MessageDigest.getInstance("SHA-1").digest(data)
}
