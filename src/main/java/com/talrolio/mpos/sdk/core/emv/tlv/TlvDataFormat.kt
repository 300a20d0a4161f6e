package com.talrolio.mpos.sdk.core.emv.tlv

/** A data object and the format of its value (n, cn or other), as a DOL is filled from it. */
data class TlvDataFormat(val tlv: Tlv, val format: DataFormat)
