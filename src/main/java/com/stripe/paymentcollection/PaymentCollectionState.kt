package com.stripe.paymentcollection

/** The states of a payment collection; IDLE is where the machine waits before one starts. */
enum class PaymentCollectionState {
    IDLE,
    FLEET_PROMPTING,
    FLEET_PURCHASE_RESTRICTION_CHECK,
    ONLINE_AUTHORIZATION,
    COLLECTION_COMPLETE,
    FINISHED,
}
