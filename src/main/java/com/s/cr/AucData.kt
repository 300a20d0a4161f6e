/*
 * Pairs a country-code match result with application usage control card data.
 */
package com.s.cr

import com.s.cx.CardInfo

internal data class AucData(
    val isCountryCodeMatch: Boolean,
    val applicationUsageControl: CardInfo
)
