/*
 * Serializable record holding a line item's total tax as a single Long.
 */
package com.stripe.stripeterminal.external.models

import kotlinx.serialization.Serializable

@Serializable
public data class LineItemTax(
    val totalTaxAmount: Long,
) : java.io.Serializable
