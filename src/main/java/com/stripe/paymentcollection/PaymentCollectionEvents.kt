package com.stripe.paymentcollection

import com.stripe.hardware.emv.CancellationPhase
import com.stripe.hardware.emv.FleetPrompt
import com.stripe.transaction.fleet.FleetLineItem

/** Something a collection state asks of the reader or the UI. */
sealed interface PaymentCollectionEvent

/** Show the driver these fleet prompts. */
data class PresentFleetPromptingEvent(val prompts: List<FleetPrompt>) : PaymentCollectionEvent

/** Tell the driver which items the card may not buy. */
data class FleetPurchaseRestrictionViolatedEvent(val restrictedItems: List<FleetLineItem>) : PaymentCollectionEvent

/** Stop the reader in the given phase. */
data class StopReaderEvent(val phase: CancellationPhase) : PaymentCollectionEvent
