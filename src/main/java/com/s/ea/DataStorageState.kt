package com.s.ea

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.config.ConfigDataSet

/**
 * The data storage state kept for tearing recovery: the read result and data set, with the card
 * data they were read for.
 */
interface DataStorageState {
    fun readResult(): Int

    fun dataSet(): ConfigDataSet

    fun auxTlv(): Tlv?

    fun isCompleted(): Boolean

    fun fillDataSet(dataSet: ConfigDataSet)

    fun update(state: DataStorageSnapshot)

    fun matches(other: TearingRecoveryLogMatchingData): Boolean

    fun clear()
}
