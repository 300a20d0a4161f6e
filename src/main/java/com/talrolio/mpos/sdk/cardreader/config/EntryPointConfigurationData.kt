/*
 * Holds the entry point limits, flags and qualifiers that CombinationConfiguration reads through
 * its pass-through getters. Each field is nullable, and those getters hand a null on unchanged.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.sdk.model.Amount
import com.core.util.toDebugString

data class EntryPointConfigurationData(
    val statusCheckSupported: Boolean?,
    val zeroAmountAllowed: Boolean?,
    val zeroAmountAllowedForOfflineAllowed: Boolean?,
    val readerContactlessTransactionLimit: Amount?,
    val readerContactlessFloorLimit: Amount?,
    val readerCvmRequiredLimit: Amount?,
    val terminalFloorLimit: Amount?,
    val terminalTransactionQualifiers: TerminalTransactionQualifiers?,
    val extendedSelectionSupportFlag: Boolean?
) {
    override fun toString(): String = toDebugString(this)
}
