package com.talrolio.mpos.sdk.data.external.readdatarecord

import com.sdk.card.CardFeatureDescriptor
import com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage.ContainerContent
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData

/** What the host gets to process data storage: the card's directory, features and PDOL. */
class DataStorageRequest(processingData: ProcessingData) {
    val dataStorageDirectory: Tlv? = processingData.storageRequestTlv()
    val cardFeatureDescriptor: CardFeatureDescriptor? = processingData.storedFeatureDescriptor()
    /** The transaction resumes one that the tearing-recovery log holds. */
    val resumeTransaction: Boolean = processingData.resumingTornTransaction
    /** The PDOL update the host gave in an earlier answer of this transaction, if any. */
    val pdolUpdate: PdolUpdate? = processingData.dataStorage?.pdolUpdate
    val pdol: Tlv? = processingData.findTlv(EmvTag.PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL.tag())
    /** What the data storage flow read from the card's containers. */
    val dataContainersRecords: List<ContainerContent> = processingData.containerContents
}
