/*
 * Groups the settings for one combination: application identifier, kernel id, feature flags and a
 * data container read list, plus an optional EntryPointConfigurationData. The entry point fields
 * are not copied in. They are read through the nested object each time a getter is called. Only
 * kernelId can be reassigned after construction.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.sdk.model.Amount
import com.core.util.toDebugString

data class CombinationConfiguration(
    val applicationIdentifier: String?,
    var kernelId: String?,
    val entryPointConfigurationData: EntryPointConfigurationData?,
    val deferredAuthorizationSupported: Boolean,
    val dataStorageSupported: Boolean,
    val extendedLoggingSupported: Boolean,
    val tearingRecoverySupported: Boolean,
    val dataContainerReadList: List<ByteArray>?
) {
    /**
     * Every getter below reads through the nested object, so it returns null when
     * entryPointConfigurationData is null as well as when the nested field itself is null.
     */
    val statusCheckSupported: Boolean?
        get() = entryPointConfigurationData?.statusCheckSupported
    val zeroAmountAllowed: Boolean?
        get() = entryPointConfigurationData?.zeroAmountAllowed
    val zeroAmountAllowedForOfflineAllowed: Boolean?
        get() = entryPointConfigurationData?.zeroAmountAllowedForOfflineAllowed
    val readerContactlessTransactionLimit: Amount?
        get() = entryPointConfigurationData?.readerContactlessTransactionLimit
    val readerContactlessFloorLimit: Amount?
        get() = entryPointConfigurationData?.readerContactlessFloorLimit
    val readerCvmRequiredLimit: Amount?
        get() = entryPointConfigurationData?.readerCvmRequiredLimit
    val terminalFloorLimit: Amount?
        get() = entryPointConfigurationData?.terminalFloorLimit
    val terminalTransactionQualifiers: TerminalTransactionQualifiers?
        get() = entryPointConfigurationData?.terminalTransactionQualifiers
    val extendedSelectionSupportFlag: Boolean?
        get() = entryPointConfigurationData?.extendedSelectionSupportFlag

    override fun toString(): String = toDebugString(this)
}
