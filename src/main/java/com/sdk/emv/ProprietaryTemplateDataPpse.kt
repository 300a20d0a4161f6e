/*
 * Wraps an optional PPSE issuer data block that clear wipes and then sets to null.
 */
package com.sdk.emv

import com.s.ds.Clearable

data class ProprietaryTemplateDataPpse(
        var fciIssuerData: FciIssuerDataPpse? = null
) : Clearable {

    override fun clear() {
        fciIssuerData?.clear()
        fciIssuerData = null
    }
}
