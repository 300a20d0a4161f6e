package com.sdk.tearing

import com.gardatia.dol.DataObjectList
import com.gardatia.dol.DolElement
import com.gardatia.dol.DolEntry
import com.s.ea.DataStorageSnapshot
import com.s.ea.DataStorageState
import com.s.ea.DefaultDataStorageState
import com.s.ea.TearingRecoveryLogMatchingData
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * The tearing-recovery log (a data storage state): the last GET PROCESSING OPTIONS request the
 * transaction saved, with the card it was for, so that a card taken away too early can be served
 * the same request when it comes back.
 */
class TearingRecoveryLog : DataStorageState by DefaultDataStorageState() {

    /** Whether the log holds a request for this card (same candidate and card features). */
    fun record(matchingData: TearingRecoveryLogMatchingData): Boolean = matches(matchingData)

    /** Gives the processing data list the values the saved request was built from. */
    fun record(processingData: DataObjectList) =
        processingData.forEachEntry { entry -> entry.content = dataSet().findByName(entry.element.tag)?.payload?.copyOf() }

    fun requestCode(): Int = readResult()

    /** The processing data list the saved request was built from. */
    fun template(): DataObjectList =
        DataObjectList(dataSet().entries.map { DolEntry(DolElement(it.key.name, it.key.length), it.payload?.copyOf()) })

    fun appendixTlv(): Tlv? = auxTlv()

    fun save(record: DataStorageSnapshot) = update(record)
}
