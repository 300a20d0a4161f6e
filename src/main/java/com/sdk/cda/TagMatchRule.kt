package com.sdk.cda

/** Passes when [CardAuthContext.encrypted] is not empty and has the same length as [CardAuthContext.modulus]. */
internal val LengthMatchRule: (CardAuthContext) -> Boolean = {
    it.encrypted.isNotEmpty() && it.encrypted.size == it.modulus.size
}
