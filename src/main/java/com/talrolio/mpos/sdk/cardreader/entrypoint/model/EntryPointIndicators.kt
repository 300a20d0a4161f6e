package com.talrolio.mpos.sdk.cardreader.entrypoint.model

/** The entry point's indicators for the selected application; active: they apply to it. */
class EntryPointIndicators(private val active: Boolean) {
    fun isActive(): Boolean = active
}
