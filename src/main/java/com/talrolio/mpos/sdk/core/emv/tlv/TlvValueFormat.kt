/*
 * Pairs a TLV with the format used to display its value.
 */
package com.talrolio.mpos.sdk.core.emv.tlv

internal data class TlvValueFormat(val tlv: Tlv, val format: ValueFormat)
