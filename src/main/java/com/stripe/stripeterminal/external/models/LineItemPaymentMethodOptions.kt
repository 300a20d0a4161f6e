/*
 * Per-line-item card and card-present options, both optional, serializable by kotlinx and java.io.
 */
package com.stripe.stripeterminal.external.models

import kotlinx.serialization.Serializable

@Serializable
public data class LineItemPaymentMethodOptions(
    public val card: LineItemCard? = null,
    public val cardPresent: LineItemCardPresent? = null,
) : java.io.Serializable
