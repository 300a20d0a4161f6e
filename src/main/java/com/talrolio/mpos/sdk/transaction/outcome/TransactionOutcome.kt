package com.talrolio.mpos.sdk.transaction.outcome

/** What the transaction ended with, as the host hears it. */
data class TransactionOutcome @JvmOverloads constructor(
    val type: OutcomeType,
    val params: OutcomeParameters = OutcomeParameters()
)
