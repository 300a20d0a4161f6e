/*
 * Holds what one Authenticator needs to recover a public key: key, certificate, exponents,
 * remainder, PAN bytes with length, and a response matcher.
 */
package com.s.ck

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.verification.ResponseMatcher

data class OdaKeyRetrievalConfig constructor(
        val key: ByteArray?,
        val certificate: Tlv,
        val exponentUsedInDataRecovering: Tlv,
        val exponentUsedInHash: Tlv,
        val reminder: Tlv,
        val panTrack2: ByteArray,
        val panLength: Int,
        val validator: ResponseMatcher
)
