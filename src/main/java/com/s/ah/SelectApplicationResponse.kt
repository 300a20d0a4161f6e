package com.s.ah

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.ds.Clearable
import com.s.templates.ApplicationTemplate
import com.sdk.emv.FciTemplate

/**
 * Wraps a nullable FCI template; lookups return null and clearing does nothing when content is
 * null.
 */
class SelectApplicationResponse(val content: FciTemplate<ApplicationTemplate>?) : Clearable {

    override fun toString(): String {
        return "SelectApplicationResponseContent(content=$content)"
    }

    /**
     * Returns the TLV with the given tag from the FCI template, or null if there is none.
     */
    fun findTlv(tag: String): Tlv? {
        // The first match wins, in the order below: the outer template TLV, named fields, then
        // discretionary TLVs.
        return with(content ?: return null) {
            // The template's names: its DF name TLV and its proprietary template.
            val tlv = dfName
            val value = fciProprietaryTemplate
            if (tag == tlv.tag) {
                return tlv
            }
            if (tag == value?.applicationLabel?.tag) {
                return value.applicationLabel
            }
            if (tag == value?.priorityIndicator?.tag) {
                return value.priorityIndicator
            }
            if (tag == value?.pdol?.tag) {
                return value.pdol
            }
            if (tag == value?.languagePreference?.tag) {
                return value.languagePreference
            }
            if (tag == value?.preferredName?.codeTableIndex?.tag) {
                return value.preferredName?.codeTableIndex
            }
            if (tag == value?.preferredName?.name?.tag) {
                return value.preferredName?.name
            }
            if (tag == value?.discretionaryData?.logEntry?.tag) {
                return value.discretionaryData?.logEntry
            }
            if (tag == value?.discretionaryData?.issuerData?.tag) {
                return value.discretionaryData?.issuerData
            }
            // Falls back to the first discretionary TLV with the tag; if none matches, the result
            // is null.
            value?.discretionaryData?.tlvs?.firstOrNull {
                it.tag == tag
            }
        }
    }

    /**
     * Clears both the outer TLV and the template value.
     */
    override fun clear() {
        content?.let {
            it.dfName.clear()
            it.fciProprietaryTemplate?.clear()
        }
    }
}
