package com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect

import com.sdk.card.CardFeatureDescriptor
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData

/** What the host gets to decide on extended logging: the card's PDOL and feature data. */
class ExtendedLoggingDataRequest(processingData: ProcessingData) {
    val pdol: Tlv? = processingData.findTlv(EmvTag.PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL.tag())
    /** The PDOL update the host gave for data storage in this transaction, if any. */
    val pdolUpdate: PdolUpdate? = processingData.dataStorage?.pdolUpdate
    val cardFeatureVersionNumber: Tlv? = processingData.storedFeatureVersion()
    val cardFeatureDescriptor: CardFeatureDescriptor? = processingData.storedFeatureDescriptor()
}
