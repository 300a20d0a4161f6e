package com.talrolio.mpos.sdk.transaction.processing

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.talrolio.mpos.sdk.data.external.PreProcessingIndicatorData
import com.sdk.util.ToStringHelper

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

    override fun toString(): String = ToStringHelper.describe(this)

    // Copies the terminal transaction qualifiers as well, so the copy shares no mutable state
    fun copy(): PreProcessingIndicators = PreProcessingIndicators(
        terminalTransactionQualifiers?.copy(),
        cvmRequired,
        offlineApproved,
        declined,
        approved,
        readerContactlessFloorLimitExceeded
    )
}
