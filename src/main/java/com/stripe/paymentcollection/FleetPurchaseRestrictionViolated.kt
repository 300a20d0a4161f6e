package com.stripe.paymentcollection

import com.stripe.transaction.fleet.FleetLineItem

/**
 * Returned when fleet purchase restrictions (DF32) are violated.
 *
 * @property restrictedLineItems Line items that violate the restrictions.
 */
data class FleetPurchaseRestrictionViolated(
    val restrictedLineItems: List<FleetLineItem>
) : PaymentCollectionResult()
