package com.galvevik.restrictions

import com.talrolio.mpos.sdk.transaction.TransactionType

/**
 * issuerCountryCode is a ByteArray, so generated equals and hashCode compare it by reference.
 */
data class ProcessingRestrictionsData(
        val applicationUsageControl: CardInfo?,
        val issuerCountryCode: ByteArray?,
        val terminalCountryCode: String?,
        val transactionType: TransactionType?,
        val cardApplicationVersionNumber: String?,
        val terminalApplicationVersionNumber: String?
)
