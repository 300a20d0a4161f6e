package com.stripe.stripeterminal.external.models

/** A payment method type, with its name in the API. */
enum class PaymentMethodType(val typeName: String) {
    CARD_PRESENT("card_present"),
    INTERAC_PRESENT("interac_present"),
    WECHAT_PAY("wechat_pay"),
    PAYNOW("paynow"),
}
