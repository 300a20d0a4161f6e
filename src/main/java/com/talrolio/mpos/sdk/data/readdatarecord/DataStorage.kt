package com.talrolio.mpos.sdk.data.readdatarecord

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate

/**
 * The data storage the host asked for: whether it is on, the TLVs to write (templateCount write
 * templates, rawCommands as they go to the card), the PDOL update, the extra GPO data
 * and its control byte.
 */
class DataStorage(
    val isSupported: Boolean,
    val tlvs: List<Tlv>,
    val templateCount: Int,
    val rawCommands: List<Tlv>,
    @JvmField val pdolUpdate: PdolUpdate?,
    @JvmField val extraGpoData: Tlv,
    @JvmField val controlByte: Byte
)
