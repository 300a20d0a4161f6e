/*
 * Keeps the current DataStorageSnapshot and answers the DataStorageState queries from it. update()
 * swaps in a copy built through the snapshot's Builder, while clear() empties the held snapshot in
 * place. A new state starts with an empty data set and read result 0.
 */
package com.s.ea

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.config.ConfigDataSet

class DefaultDataStorageState private constructor(
    private var snapshot: DataStorageSnapshot
) : DataStorageState {
    private constructor(builder: DataStorageSnapshot.Builder) : this(builder.build())
    constructor() : this(
        builder = DataStorageSnapshot.Builder(
            dataSet = ConfigDataSet(null as ByteArray?),
            readResult = 0
        )
    )

    override fun readResult(): Int = snapshot.readResult

    override fun dataSet(): ConfigDataSet = snapshot.dataSet

    override fun auxTlv(): Tlv? = snapshot.auxTlv

    /**
     * True only while nothing is held: no data set entries, no candidate AID, and no content in
     * either TLV.
     */
    override fun isCompleted(): Boolean {
        val state = snapshot
        if (state.dataSet.entries.isNotEmpty()) return false
        if (!state.candidateAid.isNullOrEmpty()) return false
        if (state.cardFeatureDescriptor.content != null) return false
        if (state.cardVersionNumber.content != null) return false
        return true
    }

    /**
     * Overwrites each entry's payload in the given set with a copy of the snapshot's entry of the
     * same key name, or with null if there is none.
     */
    override fun fillDataSet(dataSet: ConfigDataSet) {
        dataSet.forEachEntry { configEntry ->
            val payload = snapshot.dataSet.findByName(configEntry.key.name)?.payload?.copyOf()
            configEntry.payload = payload
        }
    }

    override fun update(state: DataStorageSnapshot) {
        snapshot = DataStorageSnapshot.Builder(state).build()
    }

    /**
     * Needs equal candidate AIDs (two nulls count as equal), equal non-null descriptors, and a
     * non-null recovery version number. A missing current version number is compared as an empty
     * array.
     */
    override fun matches(other: TearingRecoveryLogMatchingData): Boolean {
        val cfdRecovery = other.cardFeatureDescriptor?.toByteArray()
        val cvnRecovery = other.cardVersionNumber?.content
        val currentCfd = snapshot.cardFeatureDescriptor.content
        return other.candidateAid == snapshot.candidateAid
                && currentCfd != null && cfdRecovery != null
                && currentCfd.contentEquals(cfdRecovery)
                && cvnRecovery != null
                && cvnRecovery.contentEquals(snapshot.cardVersionNumber.content ?: byteArrayOf())
    }

    override fun clear() {
        snapshot.run {
            cardFeatureDescriptor.clear()
            cardVersionNumber.clear()
            dataSet.clear()
            auxTlv?.clear()
            candidateAid = null
            readResult = 0
        }
    }

    override fun toString(): String = snapshot.toString()

    /**
     * DataStorageSnapshot does not override equals or hashCode, so two states are equal only when
     * they hold the same snapshot object.
     */
    override fun hashCode(): Int {
        return snapshot.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultDataStorageState || snapshot != other.snapshot) return false

        return true
    }
}
