/*
 * Holds the nullable FCI template, with PPSE proprietary data, from a PPSE selection.
 */
package com.s.ppse

import com.sdk.emv.FciTemplate
import com.sdk.emv.ProprietaryTemplateDataPpse

data class SelectPPSEResponseContent(
        val fciTemplate: FciTemplate<ProprietaryTemplateDataPpse>?
)
