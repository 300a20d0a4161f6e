/*
 * Carries selection state: the pairs of configuration and preprocessing indicators given at
 * construction, the directory entries, and the PPSE response filled in later. Equality and hashing
 * use only pairs and directoryEntries, so two objects that differ only in ppseResponse are equal.
 */
package com.s.selection

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators
import com.gardatia.select.SelectApduResponse
import com.sdk.emv.DirectoryEntry
import com.core.util.toDebugString

/**
 * The constructor is protected, so instances come only from subclasses.
 */
open class SelectionData protected constructor(
        val pairs: List<Pair<CombinationConfiguration, PreProcessingIndicators>>
) {
    override fun toString(): String {
        return toDebugString(this)
    }

    override fun hashCode(): Int {
        var result = pairs.hashCode()
        result = 31 * result + (directoryEntries?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SelectionData) {
            return false
        }

        if (pairs != other.pairs || directoryEntries != other.directoryEntries) {
            return false
        }

        return true
    }

    private val directoryEntries: List<DirectoryEntry>? = null
    /**
     * Written by SelectPPSEStep once the PPSE command returns.
     */
    var ppseResponse: SelectApduResponse? = null
}
