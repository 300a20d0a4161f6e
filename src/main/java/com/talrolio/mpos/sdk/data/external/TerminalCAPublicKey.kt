package com.talrolio.mpos.sdk.data.external

/** A certification authority public key that the host gives for a RID and key index. */
data class TerminalCAPublicKey(val publicKeyModulus: ByteArray, val exponent: ByteArray)
