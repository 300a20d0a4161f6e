/*
 * Builds the card and card-present options for one line item. Both options start as null, and each
 * setter replaces one of them and returns the same Builder for chaining.
 */
package com.stripe.stripeterminal.external.models

/**
 * Contains the payment method options parameters associated with this LineItem.
 *
 * You can create a LineItemPaymentMethodOptionsParameters by using [LineItemPaymentMethodOptionsParameters.Builder].
 */
public class LineItemPaymentMethodOptionsParameters private constructor(
    public val cardParameters: LineItemCardParameters?,
    public val cardPresentParameters: LineItemCardPresentParameters?,
) {
    public class Builder {
        private var cardParameters: LineItemCardParameters? = null
        private var cardPresentParameters: LineItemCardPresentParameters? = null

        public fun setCardParameters(cardParameters: LineItemCardParameters): Builder {
            this.cardParameters = cardParameters
            return this
        }

        public fun setCardPresentParameters(cardPresentParameters: LineItemCardPresentParameters): Builder {
            this.cardPresentParameters = cardPresentParameters
            return this
        }

        /**
         * Either option may still be null here, so an unused Builder yields an object with both
         * options absent. Each call makes a new instance, so later setter calls leave it
         * unchanged.
         */
        public fun build(): LineItemPaymentMethodOptionsParameters {
            return LineItemPaymentMethodOptionsParameters(
                cardParameters = cardParameters,
                cardPresentParameters = cardPresentParameters,
            )
        }
    }
}
