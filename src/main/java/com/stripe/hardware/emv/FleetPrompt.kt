package com.stripe.hardware.emv

/** One fleet prompt that the card asks the pump to collect. */
data class FleetPrompt(
    val type: FleetPromptType,
    val isPin: Boolean,
    val required: Boolean,
    val isAlphaNumeric: Boolean,
    val isLuhnPrefixNeeded: Boolean,
    val cardHasValue: Boolean,
)
