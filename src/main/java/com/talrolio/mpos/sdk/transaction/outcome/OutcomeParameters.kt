package com.talrolio.mpos.sdk.transaction.outcome

/** The parameters that go with an outcome; all optional. */
data class OutcomeParameters @JvmOverloads constructor(
    val start: String? = null,
    val onlineResponseData: ByteArray? = null,
    val cvm: CardholderVerificationMethod? = null,
    val uiRequestOnOutcome: UiRequest? = null,
    val uiRequestOnRestart: UiRequest? = null,
    val dataRecord: ByteArray? = null,
    val discretionaryData: ByteArray? = null,
    val alternateInterfacePreference: String? = null,
    val receipt: Boolean? = null,
    val fieldOffRequest: Long? = null,
    val removalTimeout: Long = 0L,
    val tryAgainType: TryAgainOutcomeType? = null
)
