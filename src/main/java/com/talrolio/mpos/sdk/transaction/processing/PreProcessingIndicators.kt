package com.talrolio.mpos.sdk.transaction.processing

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.talrolio.mpos.sdk.data.external.PreProcessingIndicatorData
import com.core.util.toDebugString

/**
 * Pre-processing outcome for one combination. All flags default to false and the qualifiers
 * default to null.
 */
data class PreProcessingIndicators(
    var terminalTransactionQualifiers: TerminalTransactionQualifiers? = null,
    var cvmRequired: Boolean = false,
    var offlineApproved: Boolean = false,
    var declined: Boolean = false,
    var approved: Boolean = false,
    var readerContactlessFloorLimitExceeded: Boolean = false
) {
    /** Set by pre-processing when a zero amount is not allowed for this combination. */
    var zeroAmountCheckFailed: Boolean = false

    /** Set when a zero amount is allowed only with CVM, which this combination cannot do. */
    var amountZeroNoCvmSupportedFailed: Boolean = false

    /** Set by pre-processing when the amount is one unit and the combination supports a status check. */
    var statusCheckRequested: Boolean = false

    /**
     * Only the qualifiers and the floor-limit flag come from the external data. The four outcome
     * flags always start false.
     */
    constructor(data: PreProcessingIndicatorData) : this(
        data.terminalTransactionQualifiers,
        false,
        false,
        false,
        false,
        data.readerContactlessFloorLimitExceeded
    )

    override fun toString(): String = toDebugString(this)

    // Copies the terminal transaction qualifiers as well, so the copy shares no mutable state
    fun copy(): PreProcessingIndicators = PreProcessingIndicators(
        terminalTransactionQualifiers?.copy(),
        cvmRequired,
        offlineApproved,
        declined,
        approved,
        readerContactlessFloorLimitExceeded
    ).also {
        it.zeroAmountCheckFailed = zeroAmountCheckFailed
        it.amountZeroNoCvmSupportedFailed = amountZeroNoCvmSupportedFailed
        it.statusCheckRequested = statusCheckRequested
    }
}
