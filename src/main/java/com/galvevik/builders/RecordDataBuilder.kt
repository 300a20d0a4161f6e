package com.galvevik.builders

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.ee.ContextProvider
import com.s.ee.SdkContext
import com.galvevik.readrecord.ReadRecordData

class RecordDataBuilder : ContextProvider<ReadRecordData> {

    override fun provide(context: SdkContext<ReadRecordData>): ReadRecordData {
        // With no response or no AFL tag, an empty AFL Tlv is used, so aflTlv is never null here.
        return ReadRecordData(
                context.processingData().response?.content?.tlvs?.firstOrNull { it.tag == EmvTag.APPLICATION_FILE_LOCATOR_AFL.tag() }
                        ?: Tlv(EmvTag.APPLICATION_FILE_LOCATOR_AFL.tag()),
                gpoTlvs = context.processingData().response?.content?.tlvs ?: emptyList())
    }
}
