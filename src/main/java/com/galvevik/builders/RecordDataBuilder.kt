/*
 * Builds ReadRecordData from the GPO response's parsed TLVs, passing all of them as gpoTlvs, or an
 * empty list when there is no response.
 */
package com.galvevik.builders

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.galvevik.context.Builder
import com.s.ee.SdkContext
import com.galvevik.readrecord.ReadRecordData

class RecordDataBuilder : Builder<ReadRecordData> {

    override fun build(context: SdkContext<*>): ReadRecordData {
        // Takes the first AFL-tagged TLV, or else a Tlv made from the AFL tag alone.
        return ReadRecordData(
                context.processingData().response?.parsedData()?.tlvs?.firstOrNull { it.tag == EmvTag.APPLICATION_FILE_LOCATOR_AFL.tagValue() }
                        ?: Tlv(EmvTag.APPLICATION_FILE_LOCATOR_AFL.tagValue()),
                gpoTlvs = context.processingData().response?.parsedData()?.tlvs ?: emptyList())
    }
}
