package com.sdk.paymentmethods

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Icon
import com.s.kp.FormattedString
import com.stripe.stripeterminal.external.models.PaymentMethodType

/** A payment method row: the method, how it shows, and an optional line below its name. */
internal data class PaymentMethodItem(
    private val type: PaymentMethodType,
    val display: PaymentMethodAssets,
    val description: FormattedString? = null,
) : Marker {
    fun paymentMethodType(): PaymentMethodType = type

    fun getTintList(context: Context): ColorStateList? = display.getColorStateList(context)

    fun getIcon(context: Context): Icon? = display.getIcon(context)
}
