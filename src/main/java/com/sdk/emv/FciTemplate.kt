/*
 * Pairs a DF name with an optional proprietary template whose type must be Clearable.
 */
package com.sdk.emv

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.ds.Clearable

/**
 * The type itself is not Clearable, so callers clear its parts one by one.
 */
data class FciTemplate<out ProprietaryTemplateData : Clearable>(
        val dfName: Tlv,
        val fciProprietaryTemplate: ProprietaryTemplateData?
)
