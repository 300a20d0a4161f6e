package com.core.option

import com.sdk.emv.DirectoryEntry
import com.core.util.toAscii
import com.core.util.toDebugString
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate
import com.s.dx.toHexString

/**
 * A payment option (combination) of a transaction.
 */
internal data class PaymentOption(
        val options: List<Candidate>?,
        val configuration: CombinationConfiguration?,
        val directoryEntry: DirectoryEntry?
) {
    /**
     * Throws if configuration is null.
     */
    val isExtendedSelectionSupported: Boolean
        get() = configuration!!.extendedSelectionSupportFlag == true

    var label: String? = null

    fun readLabel(): String {
        // Throws if directoryEntry is null; null FCI content yields an empty label.
        return directoryEntry!!.cardApplication.applicationLabel.content?.toAscii() ?: ""
    }

    /** The card's ADF name as hex text (throws if directoryEntry is null). */
    fun getAid(): String = directoryEntry!!.adfName.toHexString()

    override fun toString(): String = toDebugString(this)
}
