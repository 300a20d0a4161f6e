/*
 * Resolves the non-card image URL and the QR code expiry to show for a next action, reading them
 * through Luxe intent paths when the payment method type is Luxe-enabled and from the next
 * action's own fields otherwise. Both public Luxe-aware methods share maybeGetLuxeIntentPath and
 * differ only in the lambda that picks a field from the mobile payment link. That helper looks
 * first in the settings repository's specs, then in the payment method specs repository. The SVG
 * URL always comes straight from the next action.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.lpmuiplatform

import com.stripe.payserver.lib.lpm_ui_platform.terminal.ConfirmOnMobileDevice
import com.stripe.stripeterminal.external.models.NextAction
import com.stripe.stripeterminal.external.models.PaymentMethodType
import com.stripe.transaction.LuxeIntentPathParser
import com.stripe.transaction.SettingsRepository
import com.stripe.transaction.lpmuiplatform.PaymentMethodSpecsRepository

internal class DefaultNextActionsImageProvider(
    private val settingsRepository: SettingsRepository,
    private val paymentMethodSpecsRepository: PaymentMethodSpecsRepository,
) : NextActionsImageProvider {
    override suspend fun getNonCardPaymentMethodTypeAndImageUrl(
        nextAction: NextAction,
        paymentMethodType: PaymentMethodType,
    ): String? {
        // A non-null path only means a Luxe spec names one; whether the next action holds a value
        // there is settled by the parser.
        val luxeIntentPath =
            maybeGetLuxeIntentPath(paymentMethodType) { mobilePaymentLink ->
                mobilePaymentLink.qr_image_url_png?.intent_path
            }

        if (luxeIntentPath != null) {
            // The parser's result is returned as is, even null, without falling back to the next
            // action's URL.
            return LuxeIntentPathParser.getImageUrlFromIntentPath(nextAction, luxeIntentPath)
        }

        // If there's no Luxe, fall back to the values from the next action.
        return nextAction.nonCardPaymentMethodTypeAndImageUrl
    }

    override suspend fun getNonCardPaymentMethodSvgImageUrl(
        nextAction: NextAction,
        paymentMethodType: PaymentMethodType,
    ): String? {
        // The payment method type and the Luxe specs play no part here.
        return nextAction.nonCardPaymentMethodSvgImageUrl
    }

    override suspend fun getQrCodeExpirationMs(
        nextAction: NextAction,
        paymentMethodType: PaymentMethodType,
    ): Long? {
        val luxeIntentPath =
            maybeGetLuxeIntentPath(paymentMethodType) { mobilePaymentLink ->
                mobilePaymentLink.qr_expires_at?.intent_path
            }

        // The value found at the intent path is in seconds; convert it to milliseconds.
        val seconds =
            if (luxeIntentPath != null) {
                LuxeIntentPathParser.getLongFromIntentPath(nextAction, luxeIntentPath)
            } else {
                null
            }

        // For example, 300 seconds becomes 300000 ms; a null from the parser stays null.
        val milliseconds = seconds?.let { it * 1000 }

        // The next action's own expiry is used when Luxe is off, no path was found, or the path
        // held no value.
        return milliseconds ?: nextAction.qrCodeExpirationMs
    }

    /**
     * Handles the logic of "If the Luxe flag is enabled, check if we have Luxe specs and try to use them."
     * Determines if mobilePaymentLink exists and is non-null
     */
    private suspend fun maybeGetLuxeIntentPath(
        paymentMethodType: PaymentMethodType,
        getIntentPath: (ConfirmOnMobileDevice.MobilePaymentLink) -> String?,
    ): String? {
        // Types not listed as Luxe-enabled get null, so callers fall back to the next action's own
        // fields.
        if (!settingsRepository.getLpmConfig().luxe_enabled_payment_method_types.contains(paymentMethodType.typeName)) {
            return null
        }

        // The first spec whose type matches the type name wins; a null spec list yields null.
        val luxeSpec =
            settingsRepository.getPaymentMethodSpecs()
                ?.payment_method_specs
                ?.find { spec ->
                    spec.type == paymentMethodType.typeName
                }

        val mobilePaymentLink =
            luxeSpec
                ?.next_action_spec
                ?.confirm_response_status_specs
                ?.confirm_on_mobile_device
                ?.mobile_payment_link

        // A link with no path for the wanted field does not stop the search; the repository spec
        // is tried next.
        if (mobilePaymentLink != null) {
            val intentPath = getIntentPath(mobilePaymentLink)
            if (intentPath != null) {
                return intentPath
            }
        }

        // Fall back to the spec from the payment method specs repository.
        return paymentMethodSpecsRepository.load(paymentMethodType)
            ?.next_action_spec
            ?.confirm_response_status_specs
            ?.confirm_on_mobile_device
            ?.mobile_payment_link
            ?.let { getIntentPath(it) }
    }
}
