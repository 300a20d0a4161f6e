/*
 * Models how an end-to-end run can end: tap timeout, collection failure with a reason, or success
 * noting whether a PIN was required.
 */
package com.stripe.cots.contactless.util

sealed interface TtpEndToEndTestOutcome {
    data object CardTapTimeout : TtpEndToEndTestOutcome

    data class CollectionFailure(
        val type: Type
    ) : TtpEndToEndTestOutcome {
        enum class Type {
            CARD_NOT_SUPPORTED,
            CARD_DECLINED,
        }
    }

    data class Success(
        val requiresPinDuringCollection: Boolean = false
    ) : TtpEndToEndTestOutcome
}
