package com.stripe.transaction.fleet

/** One item of the basket, by the merchant's product type. */
data class FleetLineItem(val productType: String)

/** Which fleet restriction bit a merchant product type falls under. */
interface FleetProductMappingRepository {
    /** The bit number in DF32, or null for a product type that no restriction covers. */
    fun restrictionBitFor(productType: String): Int?
}

/**
 * Checks a basket against the card's purchase restrictions (DF32): a bit map of restricted product
 * categories, bit 0 being the most significant bit of the first byte.
 */
object FleetPurchaseRestrictionChecker {
    /** The items whose category bit is set; items of unmapped types pass. */
    fun findRestrictedItems(
        df32Hex: String,
        lineItems: List<FleetLineItem>,
        repository: FleetProductMappingRepository,
    ): List<FleetLineItem> = lineItems.filter { item ->
        val bit = repository.restrictionBitFor(item.productType) ?: return@filter false
        val start = bit / 8 * 2
        if (bit < 0 || start + 2 > df32Hex.length) return@filter false
        val byte = df32Hex.substring(start, start + 2).toIntOrNull(16) ?: return@filter false
        (byte shr (7 - bit % 8)) and 1 == 1
    }
}
