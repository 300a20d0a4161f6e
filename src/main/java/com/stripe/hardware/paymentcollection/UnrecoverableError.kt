/*
 * Narrows a PaymentCollectionResultType to the three outcomes treated as unrecoverable, with one
 * constant here for each matching result type.
 */
package com.stripe.hardware.paymentcollection

/** An unrecoverable payment collection error. */
public enum class UnrecoverableError {
    DEVICE_FAILURE,

    COLLECT_PAYMENT_METHOD_API_ERROR,

    LOCAL_FLEET_PURCHASE_RESTRICTION_VIOLATED;

    public companion object {
        /**
         * Every other result type throws IllegalArgumentException, so callers must already know
         * the result is one of these three.
         */
        public fun fromPaymentCollectionResultType(resultType: PaymentCollectionResultType): UnrecoverableError {
            return when (resultType) {
                PaymentCollectionResultType.DEVICE_FAILURE -> DEVICE_FAILURE
                PaymentCollectionResultType.COLLECT_PAYMENT_METHOD_API_ERROR -> COLLECT_PAYMENT_METHOD_API_ERROR
                PaymentCollectionResultType.LOCAL_FLEET_PURCHASE_RESTRICTION_VIOLATED ->
                    LOCAL_FLEET_PURCHASE_RESTRICTION_VIOLATED
                else -> throw IllegalArgumentException("Result type $resultType is not an unrecoverable error")
            }
        }
    }
}
