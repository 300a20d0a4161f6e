package com.talrolio.mpos.sdk.cardreader.config

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.OptionalFeatureSupport

/** The reader's configuration: the terminal's data and the combinations of each transaction type. */
data class ReaderConfiguration @JvmOverloads constructor(
    val terminalConfiguration: TerminalConfiguration,
    val transactionTypeConfigurations: List<TransactionTypeConfiguration> = emptyList(),
    val optionalFeatures: OptionalFeatureSupport? = null
)
