/*
 * Holds an issuer identifier, an issuer data tag and a list of further TLVs, printed through
 * StringFormatter.
 */
package com.sdk.emv

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.ds.Clearable
import com.sdk.util.StringFormatter

data class FciIssuerDataSelect(
        var issuerIdentifier: Tlv,
        var issuerDataTag: Tlv,
        val tlvs: MutableList<Tlv>
) : Clearable {

    override fun toString(): String {
        return StringFormatter.format(this)
    }

    override fun clear() {
        issuerIdentifier.clear()
        issuerDataTag.clear()
        // Each element is cleared, but the list keeps its elements and its size.
        tlvs.map { it.clear() }
    }
}
