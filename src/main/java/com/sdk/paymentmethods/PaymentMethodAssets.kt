/*
 * Gives callers one way to get a payment method's icon, label and color from a Context, whatever
 * the source. OnDeviceResources resolves resource ids through the Context. LuxePaymentMethodAssets
 * builds the same values from data it already holds.
 */
package com.sdk.paymentmethods

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Icon

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.s.ui.loadIcon

import okio.ByteString

internal sealed interface PaymentMethodAssets {
    fun getIcon(context: Context): Icon?
    fun getLabel(context: Context): String
    fun getColorStateList(context: Context): ColorStateList

    data class OnDeviceResources(
        val label: PaymentMethodLabels.PaymentMethodLabel,
        @DrawableRes val iconRes: Int?,
        @ColorRes val colorRes: Int
    ) : PaymentMethodAssets {
        /**
         * A null iconRes gives no icon, and no lookup is made.
         */
        override fun getIcon(context: Context): Icon? = iconRes?.let { loadIcon(context, it) }
        override fun getLabel(context: Context): String = label.resolve(context)
        override fun getColorStateList(context: Context): ColorStateList =
            context.getColorStateList(colorRes)
    }

    data class LuxePaymentMethodAssets(
        val label: PaymentMethodLabels.LuxePaymentMethodLabel,
        val icon: ByteString?,
        @ColorInt
        val colorInt: Int
    ) : PaymentMethodAssets {
        /**
         * The whole byte array, from offset 0 to its full length, is decoded as image data. A null
         * icon gives null.
         */
        override fun getIcon(context: Context): Icon? = icon?.toByteArray()?.let {
            Icon.createWithData(it, 0, it.size)
        }

        override fun getLabel(context: Context): String = label.resolve(context)
        /**
         * The same color is returned for every view state.
         */
        override fun getColorStateList(context: Context): ColorStateList =
            ColorStateList.valueOf(colorInt)
    }
}
