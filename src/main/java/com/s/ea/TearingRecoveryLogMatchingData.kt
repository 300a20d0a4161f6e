/*
 * Values that DefaultDataStorageState.matches compares against the held snapshot.
 */
package com.s.ea

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.card.CardFeatureDescriptor

data class TearingRecoveryLogMatchingData(
    val candidateAid: String?,
    val cardFeatureDescriptor: CardFeatureDescriptor?,
    val cardVersionNumber: Tlv?
)
