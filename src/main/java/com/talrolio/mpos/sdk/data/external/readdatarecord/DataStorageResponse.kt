package com.talrolio.mpos.sdk.data.external.readdatarecord

import com.sdk.util.TlvUtils
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage

/** The host's answer to a data storage request. */
class DataStorageResponse(
    val dataStorageUpdatedTemplate: Tlv?,
    val commitControlSettings: Tlv?,
    val pdolUpdate: PdolUpdate?
) {
    val isValid: Boolean
        get() = dataStorageUpdatedTemplate?.content != null

    /**
     * The data storage to carry out: the data objects of the updated template (its write data
     * storage templates are the commands that go to the card), the PDOL update, the template itself
     * as the extra GPO data, and the first byte of the commit control settings as its control byte.
     */
    fun toDataStorage(): DataStorage {
        val tlvs = dataStorageUpdatedTemplate?.content?.let { TlvUtils.parseTlvs(it) } ?: emptyList()
        val writeTemplates = tlvs.filter { it.tag == EmvTag.WRITE_DATA_STORAGE_TEMPLATE.tag() }
        return DataStorage(isValid, tlvs, writeTemplates.size, writeTemplates, pdolUpdate,
            checkNotNull(dataStorageUpdatedTemplate) { "No updated template" }, commitControlSettings?.content?.firstOrNull() ?: 0)
    }

}
