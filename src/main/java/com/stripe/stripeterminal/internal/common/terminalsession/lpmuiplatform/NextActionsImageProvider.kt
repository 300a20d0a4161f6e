/*
 * Declares the lookups that supply a next action's QR and SVG image URLs and its QR expiry.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.lpmuiplatform

import com.stripe.stripeterminal.external.models.NextAction
import com.stripe.stripeterminal.external.models.PaymentMethodType

internal interface NextActionsImageProvider {
    /**
     * Each lookup takes the payment method type as well, so an implementation can pick a spec per
     * type; null means no value.
     */
    suspend fun getNonCardPaymentMethodTypeAndImageUrl(
        nextAction: NextAction,
        paymentMethodType: PaymentMethodType,
    ): String?

    suspend fun getNonCardPaymentMethodSvgImageUrl(
        nextAction: NextAction,
        paymentMethodType: PaymentMethodType,
    ): String?

    suspend fun getQrCodeExpirationMs(
        nextAction: NextAction,
        paymentMethodType: PaymentMethodType,
    ): Long?
}
