package com.stripe.stripeterminal.external.models

import kotlinx.serialization.Serializable

/** The tip part of an amount, in the smallest currency unit. */
@Serializable
data class Tip(val amount: Long? = null) : java.io.Serializable

/** The surcharge part of an amount, in the smallest currency unit. */
@Serializable
data class SurchargeDetails(val amount: Long? = null) : java.io.Serializable

/** The donation part of an amount, in the smallest currency unit. */
@Serializable
data class Donation(val amount: Long? = null) : java.io.Serializable

/** The line items of an amount, in order. */
@Serializable
data class LineItemList(val data: List<LineItem> = emptyList()) : java.io.Serializable

/** Card options of a line item. */
@Serializable
data class LineItemCard(val commodityCode: String? = null) : java.io.Serializable

/** Card-present options of a line item. */
@Serializable
data class LineItemCardPresent(val commodityCode: String? = null) : java.io.Serializable

/** Use this class to set the card options of a LineItem. */
public class LineItemCardParameters(
    public val commodityCode: String?,
)

/** Use this class to set the card-present options of a LineItem. */
public class LineItemCardPresentParameters(
    public val commodityCode: String?,
)
