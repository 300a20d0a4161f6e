package com.talrolio.mpos.sdk.transaction.outcome

/** Why the card is to be presented again: CD_CVM, the cardholder verifies on the device first. */
enum class TryAgainOutcomeType {
    CD_CVM
}
