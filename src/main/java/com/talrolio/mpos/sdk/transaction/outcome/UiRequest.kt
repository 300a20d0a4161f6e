package com.talrolio.mpos.sdk.transaction.outcome

/** A message for the reader's display, with the reader status to show and how long to hold it. */
data class UiRequest @JvmOverloads constructor(
    val messageIdentifier: MessageIdentifier,
    val status: Status? = null,
    val holdTime: Number? = null,
    val languagePreference: String? = null,
    val valueQualifier: String? = null,
    val value: String? = null,
    val currencyCode: String? = null
) {
    enum class MessageIdentifier {
        APPROVED_PLEASE_SIGN,
        PRESENT_CARD,
        INSERT_SWIPE_OR_TRY_ANOTHER_CARD,
        CARD_READ_OK_REMOVE_CARD,
        PROCESSING_ERROR,
        ERROR_OTHER_CARD,
        TRY_AGAIN
    }

    enum class Status {
        READY_TO_READ,
        CARD_READ_SUCCESSFULLY,
        NOT_READY
    }
}
