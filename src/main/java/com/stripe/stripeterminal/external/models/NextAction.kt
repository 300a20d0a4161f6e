package com.stripe.stripeterminal.external.models

import com.google.gson.JsonObject

/**
 * What a non-card payment method asks of the customer next, such as scanning a QR code.
 * [json] is the intent's next_action object as the API returned it, which intent paths read.
 */
class NextAction(
    val nonCardPaymentMethodTypeAndImageUrl: String? = null,
    val nonCardPaymentMethodSvgImageUrl: String? = null,
    val qrCodeExpirationMs: Long? = null,
    val json: JsonObject? = null,
)
