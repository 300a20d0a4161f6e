/*
 * Runs the fleet purchase-restriction state. On entry it checks, in order, for a product mapping
 * repository, for fleet line items and for a DF32 entry in the online authorization TLV, and moves
 * straight to online authorization when any of them is missing. Otherwise
 * FleetPurchaseRestrictionChecker compares the DF32 value with the line items through the
 * repository. An empty result continues to online authorization. Restricted items are stored in
 * the data, reported in an event and the stage is logged as cancelled, and the next state then
 * depends on whether the card is still in the slot.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.emv.CancellationPhase
import com.stripe.hardware.emv.TlvMap
import com.stripe.hardware.paymentcollection.ContactCardSlotState
import com.stripe.paymentcollection.log.PaymentCollectionLogger
import com.stripe.transaction.fleet.FleetProductMappingRepository
import com.stripe.transaction.fleet.FleetPurchaseRestrictionChecker

/**
 * Checks fleet purchase restrictions between fleet prompting and online authorization.
 *
 * Fleet purchase restrictions are read from the DF32 tag of the online authorization TLV data
 * and checked locally against the line items.
 *
 * Transitions to ONLINE_AUTHORIZATION on:
 * - DF32 validation passes (no restrictions)
 * - DF32 not present
 * - No line items to check
 * - No product mapping repository bound
 *
 * On restrictions violated, transitions to FINISHED if the card slot is empty,
 * otherwise to COLLECTION_COMPLETE.
 */
internal class FleetPurchaseRestrictionCheckHandler(
    timer: PaymentCollectionStateTimer,
    private val logger: PaymentCollectionLogger,
    private val fleetProductMappingRepository: FleetProductMappingRepository?
) : PaymentCollectionStateHandler(
    PaymentCollectionState.FLEET_PURCHASE_RESTRICTION_CHECK,
    timer,
    logger
) {
    override fun onEnter(
        current: PaymentCollectionData?,
        from: PaymentCollectionState
    ) {
        super.onEnter(current, from)

        // With no data the handler returns without transitioning.
        current ?: return

        val lineItems = current.fleetLineItems
        val mappingRepository = fleetProductMappingRepository
        // The repository check comes first, so a missing repository is logged as a warning even
        // when the basket is also empty.
        if (mappingRepository == null) {
            logger.w("Fleet purchase restriction check skipped: no mapping repository bound")
            transitionTo(
                PaymentCollectionState.ONLINE_AUTHORIZATION,
                "No fleet product mapping available."
            )
            return
        }

        // A null list and an empty list are both treated as nothing to check.
        if (lineItems.isNullOrEmpty()) {
            logger.d("Fleet purchase restriction check skipped: no basket to check")
            transitionTo(
                PaymentCollectionState.ONLINE_AUTHORIZATION,
                "No line items to check."
            )
            return
        }

        val tlvMap = current.onlineAuthorizationData?.let {
            TlvMap.toTlvMap(it)
        }

        val df32Hex = tlvMap?.get("DF32")
        if (df32Hex == null) {
            logger.d("Fleet purchase restriction check skipped: no DF32 data in TLV")
            transitionTo(
                PaymentCollectionState.ONLINE_AUTHORIZATION,
                "No DF32 tag present, proceeding to online auth."
            )
            return
        }

        logger.d(
            "Fleet purchase restriction check",
            "df32Hex" to df32Hex,
            "lineItemCount" to lineItems.size
        )

        // The checker receives the DF32 value as raw hex, together with the line items and the
        // repository used to map products.
        val restrictedItems = FleetPurchaseRestrictionChecker.findRestrictedItems(
            df32Hex,
            lineItems,
            mappingRepository
        )

        if (restrictedItems.isNotEmpty()) {
            logger.w(
                "Fleet purchase restrictions violated",
                "restrictedCount" to restrictedItems.size,
                "restrictedTypes" to restrictedItems.map { it.productType }
            )
            // The restricted items are stored without the update callback before the violation
            // event is emitted.
            updateDataWithoutCallback(
                current.copy(
                    restrictedFleetLineItems = restrictedItems
                )
            )
            yieldEvent(FleetPurchaseRestrictionViolatedEvent(restrictedItems))
            // The cancel log receives current, the copy made before restrictedFleetLineItems was
            // set.
            stageEventLogger.onCancel(current)
            // If the card is no longer in the slot, the reader is stopped in the AUTH phase and
            // the state moves to FINISHED; any other slot state moves to COLLECTION_COMPLETE with
            // no reason text.
            if (current.cardSlotState == ContactCardSlotState.EMPTY) {
                yieldEvent(StopReaderEvent(CancellationPhase.AUTH))
                transitionTo(
                    PaymentCollectionState.FINISHED,
                    "Fleet purchase restrictions violated."
                )
            } else {
                transitionTo(
                    PaymentCollectionState.COLLECTION_COMPLETE
                )
            }
            return
        }

        logger.d("Fleet purchase restriction check passed, proceeding to online authorization")
        transitionTo(
            PaymentCollectionState.ONLINE_AUTHORIZATION,
            "Fleet purchase restrictions satisfied."
        )
    }
}
