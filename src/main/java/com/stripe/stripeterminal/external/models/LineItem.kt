package com.stripe.stripeterminal.external.models

import kotlinx.serialization.Serializable

/**
 * Object containing information about a single line item.
 * @property[id]
 * Unique identifier for the object.
 * @property[productName]
 * The product name of purchased item.
 * @property[unitCost]
 * The unit cost of the item.
 * @property[quantity]
 * The number of units of the item purchased.
 * @property[productCode]
 * The product code of purchased item.
 * @property[unitOfMeasure]
 * The unit of measure for the line item quantity.
 * @property[discountAmount]
 * The amount of the unit cost discount if applicable.
 * @property[tax]
 * The tax amount details of the item.
 * @property[paymentMethodOptions]
 * Payment method options to apply to the line item.
 */
@Serializable
data class LineItem(
    val id: String? = null,
    val productName: String,
    val unitCost: Long,
    val quantity: Long,
    val productCode: String? = null,
    val unitOfMeasure: String? = null,
    val discountAmount: Long? = null,
    val tax: LineItemTax? = null,
    val paymentMethodOptions: LineItemPaymentMethodOptions? = null
) : java.io.Serializable
