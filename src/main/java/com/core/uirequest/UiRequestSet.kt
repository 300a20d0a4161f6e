/*
 * Holds the UI requests for one step: HoldTimeStep reads firstRequest's hold time and shows
 * secondRequest, and TimeoutStep arms its timer from timeoutMillis.
 */
package com.core.uirequest

import com.core.util.toDebugString
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.EntryPointData
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest

data class UiRequestSet (
    val entryPointData: EntryPointData?,
    var firstRequest: UiRequest?,
    var secondRequest: UiRequest?,
    val enabled: Boolean,
    /**
     * Timeout in milliseconds, 30 seconds
     */
    val timeoutMillis: Long = 30000L
) {
    override fun toString(): String = toDebugString(this)
}
