/*
 * Collects the optional tags of a selection response's proprietary template, any of which may be
 * null. Output goes through StringFormatter, and clear wipes each tag that is present.
 */
package com.sdk.emv

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.ds.Clearable
import com.sdk.util.StringFormatter

data class ProprietaryTemplateDataSelect(
        var cardApplication: CardApplication? = null,
        var applicationLabel: Tlv? = null,
        var kernelIdentifier: Tlv? = null,
        var priority: Tlv? = null,
        var extendedSelection: Tlv? = null,
        var fciIssuerDataSelect: FciIssuerDataSelect? = null,
        var pdol: Tlv? = null,
        var languagePreference: Tlv? = null,
        var issuerCodeTableIndex: Tlv? = null,
        var preferredName: Tlv? = null
) : Clearable {

    /**
     * The text comes from StringFormatter, not from the data class's generated toString.
     */
    override fun toString(): String {
        return StringFormatter.format(this)
    }

    /**
     * Every non-null field is cleared in place. None is set to null, so the same objects stay
     * reachable after the call.
     */
    override fun clear() {
        cardApplication?.clear()
        applicationLabel?.clear()
        kernelIdentifier?.clear()
        priority?.clear()
        extendedSelection?.clear()
        fciIssuerDataSelect?.clear()
        pdol?.clear()
        languagePreference?.clear()
        issuerCodeTableIndex?.clear()
        preferredName?.clear()
    }
}
