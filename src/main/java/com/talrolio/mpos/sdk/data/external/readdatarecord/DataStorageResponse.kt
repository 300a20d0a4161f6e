package com.talrolio.mpos.sdk.data.external.readdatarecord

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** The host's answer to a data storage request. */
class DataStorageResponse(
    val dataStorageUpdatedTemplate: Tlv?,
    val commitControlSettings: Tlv?,
    val pdolUpdate: PdolUpdate?
) {
    val isValid: Boolean
        get() = dataStorageUpdatedTemplate?.content != null
}
