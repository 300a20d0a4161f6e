package com.talrolio.mpos.sdk.cardreader.entrypoint.model

/** What the entry point settled for a transaction: the application selected and its indicators. */
class EntryPointData {
    @JvmField
    var selectedApplication: Candidate? = null

    @JvmField
    var indicators: EntryPointIndicators? = null
}
