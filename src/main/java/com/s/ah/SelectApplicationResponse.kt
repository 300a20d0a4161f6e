/*
 * Wraps the nullable FCI template returned when an application is selected, and lets callers look
 * up a TLV by tag or clear the held data. findTlv checks the DF name first and then the
 * proprietary template's fields in a fixed order, returning the first match. clear wipes the DF
 * name and the proprietary template and does nothing when content is null.
 */
package com.s.ah

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.ds.Clearable
import com.sdk.emv.ProprietaryTemplateDataSelect
import com.sdk.emv.FciTemplate

class SelectApplicationResponse(val content: FciTemplate<ProprietaryTemplateDataSelect>?) : Clearable {

    override fun toString(): String {
        return "SelectApplicationResponseContent(content=$content)"
    }

    /**
     * Returns the TLV with the given tag from the FCI template, or null if there is none.
     */
    fun findTlv(tag: String): Tlv? {
        // When content is null the elvis return exits findTlv with null; otherwise the last
        // expression of the with block becomes the result.
        return with(content ?: return null) {
            // The template's names: its DF name TLV and its proprietary template.
            val tlv = dfName
            val value = fciProprietaryTemplate
            if (tag == tlv.tag) {
                return tlv
            }
            // The card application's label is tested before the template's own applicationLabel,
            // so when both carry the same tag the nested one is returned.
            if (tag == value?.cardApplication?.applicationLabel?.tag) {
                return value.cardApplication?.applicationLabel
            }
            if (tag == value?.cardApplication?.applicationPriority?.tag) {
                return value.cardApplication?.applicationPriority
            }
            if (tag == value?.applicationLabel?.tag) {
                return value.applicationLabel
            }
            if (tag == value?.kernelIdentifier?.tag) {
                return value.kernelIdentifier
            }
            if (tag == value?.priority?.tag) {
                return value.priority
            }
            if (tag == value?.extendedSelection?.tag) {
                return value.extendedSelection
            }
            // listOfNotNull drops absent fields, and the first of these four whose tag matches
            // wins.
            for (named in listOfNotNull(value?.pdol, value?.languagePreference, value?.issuerCodeTableIndex, value?.preferredName)) {
                if (tag == named.tag) {
                    return named
                }
            }
            if (tag == value?.fciIssuerDataSelect?.issuerIdentifier?.tag) {
                return value.fciIssuerDataSelect?.issuerIdentifier
            }
            if (tag == value?.fciIssuerDataSelect?.issuerDataTag?.tag) {
                return value.fciIssuerDataSelect?.issuerDataTag
            }
            // As a last resort, this returns the first issuer-data TLV with the tag, or null when
            // none matches.
            value?.fciIssuerDataSelect?.tlvs?.firstOrNull {
                it.tag == tag
            }
        }
    }

    override fun clear() {
        content?.let {
            it.dfName.clear()
            it.fciProprietaryTemplate?.clear()
        }
    }
}
