package com.s.tlvdata

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.emv.ProprietaryTemplateDataSelect
import com.core.util.toDebugString

/**
 * This data class is primarily used for checking mandatory tags
 *
 * @property [tlv] TLV checked for the dedicated file name
 * @property [terminal] Terminal instance
 *
 * @property [secondaryTlv] TLV checked for the application label
 * @property [extraTlv] Additional TLV
 *
 * @property [flag] Boolean flag
 */
data class MandatoryCheckData(
    val tlv: Tlv? = null,
    val terminal: ProprietaryTemplateDataSelect? = null,
    val secondaryTlv: Tlv? = null,
    val extraTlv: Tlv? = null,
    val flag: Boolean = false
) {
    /**
     * toString goes through ObjectFormatter instead of the data-class default. Every field
     * defaults to null or false, so an empty instance is valid.
     */
    override fun toString(): String = toDebugString(this)
}
