/*
 * Lets a section label sit in the adapter's list as a header row.
 */
package com.sdk.paymentmethods

internal data class PaymentMethodSectionHeaderItem(
    val text: PaymentMethodLabels.PaymentMethodSectionLabel
) : Marker
