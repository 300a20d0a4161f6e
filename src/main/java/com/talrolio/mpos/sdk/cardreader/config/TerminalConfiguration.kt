package com.talrolio.mpos.sdk.cardreader.config

/** The terminal's own data: the application version and country it runs with, and what it can do. */
data class TerminalConfiguration(
    val applicationVersionNumber: String,
    val countryCode: String,
    val capabilities: TerminalCapabilities
)
