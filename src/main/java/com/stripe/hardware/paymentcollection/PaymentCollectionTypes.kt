package com.stripe.hardware.paymentcollection

/** Whether a card sits in the reader's contact slot. */
enum class ContactCardSlotState { EMPTY, CARD_INSERTED }

/** How a payment collection ended. */
enum class PaymentCollectionResultType {
    DEVICE_FAILURE,
    COLLECT_PAYMENT_METHOD_API_ERROR,
    LOCAL_FLEET_PURCHASE_RESTRICTION_VIOLATED,
}
