package com.stripe.stripeterminal.external.models

/** The brand of a gift card. */
enum class GiftCardBrand { SVS, GIVEX, VALUELINK }
