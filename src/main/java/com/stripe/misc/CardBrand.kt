package com.stripe.misc

/** A card network. */
enum class CardBrand { VISA, MASTERCARD }
