/*
 * Groups card usage control, country codes, transaction type and both application version numbers
 * as nullable values; @JvmField exposes each to Java as a public field without getters.
 */
package com.galvevik.restrictions

import com.s.cx.CardInfo
import com.s.ex.TransactionType

data class ProcessingRestrictionsData(
        @JvmField val applicationUsageControl: CardInfo?,
        @JvmField val issuerCountryCode: ByteArray?,
        @JvmField val terminalCountryCode: String?,
        @JvmField val transactionType: TransactionType?,
        @JvmField val cardApplicationVersionNumber: String?,
        @JvmField val terminalApplicationVersionNumber: String?
)
