/*
 * Holds one saved state: candidate AID, card feature descriptor and version number TLVs, a
 * configuration data set, an optional extra TLV and a read result. Only the nested Builder creates
 * one, either fresh from a data set and read result or as a copy of an existing snapshot.
 */
package com.s.ea

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.config.ConfigDataSet

class DataStorageSnapshot private constructor(
    var candidateAid: String?,
    val cardFeatureDescriptor: Tlv,
    val cardVersionNumber: Tlv,
    val dataSet: ConfigDataSet,
    val auxTlv: Tlv?,
    var readResult: Int
){

    /**
     * Joins with the default ", " separator; a null auxTlv or candidateAid prints as null.
     */
    override fun toString(): String = listOf(
        dataSet.toString(),
        readResult,
        candidateAid,
        cardFeatureDescriptor.toHexString(),
        cardVersionNumber.toHexString(),
        auxTlv?.toHexString()
    ).joinToString()

    class Builder(
        private val dataSet: ConfigDataSet,
        private val readResult: Int
    ) {
        var cardFeatureDescriptor = Tlv(EmvTag.CARD_FEATURE_DESCRIPTOR.tag())
        var cardVersionNumber = Tlv(EmvTag.CARD_FEATURE_VERSION_NUMBER.tag())
        var auxTlv: Tlv? = null
        var candidateAid: String? = null

        // The content arrays of the two fixed TLVs are copied, so the new snapshot does not share
        // them with the source.
        constructor(snapshot: DataStorageSnapshot): this(
            dataSet = ConfigDataSet(snapshot.dataSet),
            readResult = snapshot.readResult
        ) {
            cardFeatureDescriptor.content = snapshot.cardFeatureDescriptor.content?.copyOf()
            cardVersionNumber.content = snapshot.cardVersionNumber.content?.copyOf()
            auxTlv = snapshot.auxTlv?.copy()
            candidateAid = snapshot.candidateAid
        }

        fun build() = DataStorageSnapshot(
            candidateAid = candidateAid,
            cardFeatureDescriptor = cardFeatureDescriptor,
            cardVersionNumber = cardVersionNumber,
            dataSet = dataSet,
            auxTlv = auxTlv,
            readResult = readResult
        )
    }
}
