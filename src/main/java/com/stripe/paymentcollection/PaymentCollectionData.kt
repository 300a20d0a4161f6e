package com.stripe.paymentcollection

import com.stripe.hardware.emv.TlvMap
import com.stripe.hardware.paymentcollection.ContactCardSlotState
import com.stripe.paymentcollection.fleet.FleetPromptingStatus
import com.stripe.transaction.fleet.FleetLineItem

/**
 * What a payment collection knows so far. [onlineAuthorizationData] is the card's TLV hex that goes
 * to online authorization; a non-null [result] means the transaction has already ended.
 */
data class PaymentCollectionData(
    val onlineAuthorizationData: String? = null,
    val fleetPromptingStatus: FleetPromptingStatus = FleetPromptingStatus.NotRequired,
    val fleetLineItems: List<FleetLineItem>? = null,
    val restrictedFleetLineItems: List<FleetLineItem> = emptyList(),
    val cardSlotState: ContactCardSlotState = ContactCardSlotState.EMPTY,
    val result: PaymentCollectionResult? = null,
)

/** How a payment collection ended. */
sealed class PaymentCollectionResult

/** Whether the card's data carries fleet purchase restrictions (DF32). */
internal fun hasFleetPurchaseRestrictions(data: PaymentCollectionData): Boolean =
    data.onlineAuthorizationData?.let { "DF32" in TlvMap.toTlvMap(it) } == true
