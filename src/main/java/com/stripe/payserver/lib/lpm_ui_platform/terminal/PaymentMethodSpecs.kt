package com.stripe.payserver.lib.lpm_ui_platform.terminal

/** The UI specs of the payment methods that a terminal offers. */
class PaymentMethodSpecs(
  @JvmField val payment_method_specs: List<PaymentMethodSpec> = emptyList(),
)

class PaymentMethodSpec(
  @JvmField val type: String = "",
  @JvmField val next_action_spec: NextActionSpec? = null,
)

class NextActionSpec(
  @JvmField val confirm_response_status_specs: ConfirmResponseStatusSpecs? = null,
)

class ConfirmResponseStatusSpecs(
  @JvmField val confirm_on_mobile_device: ConfirmOnMobileDevice? = null,
)

/** How the customer confirms on their own phone. */
class ConfirmOnMobileDevice(
  @JvmField val mobile_payment_link: MobilePaymentLink? = null,
) {
  /** Where the QR code of the payment link and its expiry are found in the intent. */
  class MobilePaymentLink(
    @JvmField val qr_image_url_png: IntentPath? = null,
    @JvmField val qr_expires_at: IntentPath? = null,
  )
}

/** A dotted path to a value of the payment intent, such as next_action.paynow_display_qr_code.image_url_png. */
class IntentPath(
  @JvmField val intent_path: String? = null,
)

/** Which payment method types render their next action from the specs. */
class LpmConfig(
  @JvmField val luxe_enabled_payment_method_types: List<String> = emptyList(),
)
