package com.talrolio.mpos.sdk.cardreader.config

/** The reader's configuration for a transaction. */
data class ReaderConfiguration(val terminalConfiguration: TerminalConfiguration)
