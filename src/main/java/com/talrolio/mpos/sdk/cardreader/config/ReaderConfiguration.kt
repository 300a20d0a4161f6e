package com.talrolio.mpos.sdk.cardreader.config

/** The reader's configuration: the terminal's data and the combinations of each transaction type. */
data class ReaderConfiguration @JvmOverloads constructor(
    val terminalConfiguration: TerminalConfiguration,
    val transactionTypeConfigurations: List<TransactionTypeConfiguration> = emptyList()
)
