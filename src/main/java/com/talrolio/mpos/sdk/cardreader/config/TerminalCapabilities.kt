package com.talrolio.mpos.sdk.cardreader.config

/** What the terminal supports; isNoCvmRequired: the terminal accepts a transaction without CVM. */
data class TerminalCapabilities(val isNoCvmRequired: Boolean)
