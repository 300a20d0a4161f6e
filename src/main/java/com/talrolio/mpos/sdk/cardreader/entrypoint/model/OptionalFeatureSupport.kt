package com.talrolio.mpos.sdk.cardreader.entrypoint.model

/** Which optional features the reader supports. */
class OptionalFeatureSupport(
    val isDataStorageSupported: Boolean,
    val isExtendedLoggingSupported: Boolean,
    val isTearingRecoverySupported: Boolean
)
