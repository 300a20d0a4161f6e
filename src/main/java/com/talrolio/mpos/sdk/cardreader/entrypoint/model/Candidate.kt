/*
 * Describes one application and kernel pairing that can be selected, built either from
 * card-reported candidate data or from a configured combination. Its priority comes from the
 * application priority indicator. Equality and hashing use only the identifying and selection
 * fields. adfNameWithExtendedSelection and aid give the name that the SELECT command uses.
 */
package com.talrolio.mpos.sdk.cardreader.entrypoint.model

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.ApplicationCandidateData
import com.core.util.toDebugString
import com.s.dx.toHexString

class Candidate(
    val adfName: String,
    val applicationIdentifier: String,
    val kernelId: String,
    private val applicationPriorityIndicator: Tlv,
    private val extendedSelectionSupportFlag: Boolean?,
    val extendedSelection: Tlv,
    val isDeferredAuthorizationSupported: Boolean,
    val isDataStorageSupported: Boolean,
    val isExtendedLoggingSupported: Boolean,
    val isTearingRecoverySupported: Boolean,
    val dataContainerReadList: List<ByteArray>
) {
    /**
     * Threshold and defaultPriority must stay declared above priority, because properties
     * initialize in declaration order and would otherwise still read 0 when priority is computed.
     */
    private var threshold = 0

    private val defaultPriority = 15
    /**
     * Uses the low nibble of the first byte, and a nibble of 0 counts as unset: content 0x81 gives
     * 1, while 0x80, empty or null content gives 15.
     */
    val priority: Int = applicationPriorityIndicator.content
        ?.firstOrNull()
        ?.let { it.toInt() and 0x0F }
        ?.takeIf { it > threshold }
        ?: defaultPriority

    /**
     * Extended selection support is fixed to false here, so adfNameWithExtendedSelection returns
     * the ADF name unchanged.
     */
    constructor(data: ApplicationCandidateData) : this(
        data.adfName,
        data.applicationIdentifier,
        data.kernelId,
        Tlv(
            EmvTag.APPLICATION_PRIORITY_INDICATOR.tag(),
            data.applicationPriorityIndicator
        ),
        false,
        Tlv(EmvTag.EXTENDED_SELECTION.tag()),
        data.deferredAuthorizationSupported,
        data.dataStorageSupported,
        data.extendedLoggingSupported,
        data.tearingRecoverySupported,
        data.dataContainerReadList
    )

    /**
     * Both the ADF name and the AID come from the configured AID, and the priority indicator has
     * no content, so priority is always 15 here.
     */
    constructor(madeSelection: Tlv?, config: CombinationConfiguration) : this(
        config.applicationIdentifier.orEmpty(),
        config.applicationIdentifier.orEmpty(),
        config.kernelId.orEmpty(),
        Tlv(EmvTag.APPLICATION_PRIORITY_INDICATOR.tag()),
        config.extendedSelectionSupportFlag,
        madeSelection ?: Tlv(EmvTag.EXTENDED_SELECTION.tag()),
        config.deferredAuthorizationSupported,
        config.dataStorageSupported,
        config.extendedLoggingSupported,
        config.tearingRecoverySupported,
        config.dataContainerReadList ?: listOf()
    )

    /**
     * The four support flags and dataContainerReadList are ignored, so candidates differing only
     * in them compare equal; hashCode covers the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as Candidate

        if (adfName != other.adfName) return false
        if (applicationIdentifier != other.applicationIdentifier) return false
        if (kernelId != other.kernelId) return false
        if (applicationPriorityIndicator != other.applicationPriorityIndicator) return false
        if (extendedSelectionSupportFlag != other.extendedSelectionSupportFlag) return false
        if (extendedSelection != other.extendedSelection) return false

        return true
    }

    /**
     * The ADF name, followed by the extended selection content when extended selection is supported
     */
    fun adfNameWithExtendedSelection(): String {
        val sb = StringBuilder(adfName)
        // A null support flag acts like false, so the hex of the extended-selection content is
        // appended only when the flag is true and the content is present.
        extendedSelectionSupportFlag
            ?.takeIf { it && extendedSelection.content != null }
            ?.let {
                sb.append(extendedSelection.content?.toHexString())
            }
        return sb.toString()
    }

    /** adfNameWithExtendedSelection() as the bytes SELECT sends. */
    fun aid(): ByteArray = com.s.dx.parseHex(adfNameWithExtendedSelection())

    override fun hashCode(): Int {
        var result = adfName.hashCode()
        result = 31 * result + applicationIdentifier.hashCode()
        result = 31 * result + kernelId.hashCode()
        result = 31 * result + applicationPriorityIndicator.hashCode()
        // A null flag contributes 0, matching equals, which treats two null flags as equal.
        result = 31 * result + (extendedSelectionSupportFlag?.hashCode()
            ?: 0)
        result = 31 * result + extendedSelection.hashCode()
        return result
    }

    override fun toString(): String {
        return toDebugString(this)
    }
}
