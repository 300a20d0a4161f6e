package com.s.record

import com.gardatia.dol.DataObjectList
import com.s.ea.DataStorageSnapshot
import com.sdk.config.ConfigDataSet
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** A request saved in the tearing-recovery log: a DataStorageSnapshot. */
object RequestRecord {

    /** Builds the snapshot of a request: the processing data list it was built from and its type. */
    class Builder(template: DataObjectList, requestType: Int) {
        private val snapshot = DataStorageSnapshot.Builder(ConfigDataSet(template), requestType)
        var entryPointId: String? by snapshot::candidateAid
        val contentTlv: Tlv get() = snapshot.cardFeatureDescriptor
        val extraTlv: Tlv get() = snapshot.cardVersionNumber
        var requestTlv: Tlv? by snapshot::auxTlv

        fun build(): DataStorageSnapshot = snapshot.build()
    }
}
