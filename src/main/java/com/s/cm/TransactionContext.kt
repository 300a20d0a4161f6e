/*
 * Wraps a ProcessingData and reads its tag store, qualifiers, config, session info and derived
 * flags once, at construction. Equality and hash depend only on the wrapped ProcessingData.
 */
package com.s.cm

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.core.util.toDebugString
import com.gardatia.dol.DataObjectList
import com.sdk.config.ProcessingConfig
import com.gardatia.session.SessionInfo

internal class TransactionContext(
    private val processingData: ProcessingData
) {
    /**
     * Holds the tag store, not the processing config; that one is emvConfig.
     */
    val processingConfig: DataObjectList = processingData.tagStore

    private val qualifiers: TerminalTransactionQualifiers = processingData.terminalTransactionQualifiers

    @JvmField val emvConfig: ProcessingConfig = processingData.processingConfig()

    val sessionInfo: SessionInfo = processingData.sessionInfo

    private val isMsMode: Boolean = qualifiers.isMsModeSupported

    /**
     * False both when the tag is absent and when it is found with null content.
     */
    private val hasVersionTag: Boolean = processingData.findTlv(
        EmvTag.CONTACTLESS_PAYMENT_APPLICATION_VERSION_NUMBER.tag()
    )?.content != null

    override fun toString() = toDebugString(this)

    override fun hashCode() = processingData.hashCode()

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is TransactionContext && processingData == other.processingData -> true
        else -> false
    }
}
