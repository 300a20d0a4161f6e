package com.sdk.cda

/**
 * Passes when the hash computed by [CardAuthContext.combined] equals the transaction data hash
 * inside the recovered dynamic data.
 */
internal val TagMatchRule: (CardAuthContext) -> Boolean = {
    it.combined.value.contentEquals(it.recoveredData().payload.block3)
}
