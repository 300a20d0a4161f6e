/*
 * Describes where a payment method's name, description, icon and color come from: either Android
 * resource ids packaged with the app, or an asset pack holding a literal name, icon bytes and a
 * color int.
 */
package com.sdk.paymentmethods

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.s.kp.FormattedString

import okio.ByteString

internal sealed interface PaymentMethodAssetSource {

    fun payWithMessage(): FormattedString

    data class OnDeviceResources(
        @StringRes val nameRes: Int,
        @StringRes val descriptionRes: Int?,
        @DrawableRes val iconRes: Int,
        @ColorRes val colorRes: Int
    ) : PaymentMethodAssetSource {
        override fun payWithMessage(): FormattedString = PaymentMethodLabels.PayWithMessage(nameRes)
    }

    data class LuxePaymentMethodAssetPack(
        val name: String,
        val description: String?,
        val icon: ByteString,
        @ColorInt
        val color: Int
    ) : PaymentMethodAssetSource {
        /**
         * The name is already text here, so no resource lookup is needed.
         */
        override fun payWithMessage(): FormattedString = PaymentMethodLabels.LuxePayWithMessage(name)
    }
}
