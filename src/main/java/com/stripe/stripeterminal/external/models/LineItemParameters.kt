/*
 * Builds an immutable line item from a mutable Builder. Product name, unit cost and quantity are
 * given to the Builder's constructor, and every other field starts as null. Each setter overwrites
 * one field and returns the same Builder so calls can be chained in any order. build() copies the
 * Builder's current values into the private constructor, so later setter calls never change an
 * object that was already built.
 */
package com.stripe.stripeterminal.external.models

/**
 * Contains the set of parameters required for a LineItem.
 *
 * You can create a LineItemParameters by using [LineItemParameters.Builder].
 */
public class LineItemParameters private constructor(
    public val productName: String,
    public val unitCost: Long,
    public val quantity: Long,
    public val productCode: String?,
    public val unitOfMeasure: String?,
    public val discountAmount: Long?,
    public val taxParameters: LineItemTaxParameters?,
    public val paymentMethodOptionsParameters: LineItemPaymentMethodOptionsParameters?,
) {
    /**
     * The three required values come in through the constructor, but setters can still replace
     * them before build() is called.
     */
    public class Builder constructor(
        private var productName: String,
        private var unitCost: Long,
        private var quantity: Long,
    ) {
        /**
         * These optional fields stay null unless their setter is called, and no setter puts a null
         * back once a value is set.
         */
        private var productCode: String? = null
        private var unitOfMeasure: String? = null
        private var discountAmount: Long? = null
        private var taxParameters: LineItemTaxParameters? = null
        private var paymentMethodOptionsParameters: LineItemPaymentMethodOptionsParameters? = null

        public fun setProductName(productName: String): Builder {
            this.productName = productName
            return this
        }

        /**
         * @param unitCost The lineItem's unit cost in the [smallest currency unit.][com.stripe.stripeterminal.external.models.PaymentIntentParameters.Builder.setCurrency].
         *        For example, $5.00 USD would be 500, since the smallest currency unit for USD is cents.
         *        Zero-decimal currencies (such as JPY) would be passed as 5, since their smallest
         *        currency unit is the yen.
         */
        public fun setUnitCost(unitCost: Long): Builder {
            this.unitCost = unitCost
            return this
        }

        public fun setQuantity(quantity: Long): Builder {
            this.quantity = quantity
            return this
        }

        public fun setProductCode(productCode: String): Builder {
            this.productCode = productCode
            return this
        }

        public fun setUnitOfMeasure(unitOfMeasure: String): Builder {
            this.unitOfMeasure = unitOfMeasure
            return this
        }

        public fun setDiscountAmount(discountAmount: Long): Builder {
            this.discountAmount = discountAmount
            return this
        }

        /**
         * Each call wraps the amount in a new LineItemTaxParameters and replaces any tax set
         * earlier, so only the last call counts.
         */
        public fun setTotalTaxAmount(totalTaxAmount: Long): Builder {
            this.taxParameters = LineItemTaxParameters(totalTaxAmount)
            return this
        }
        public fun setPaymentMethodOptionsParameters(paymentMethodOptionsParameters: LineItemPaymentMethodOptionsParameters): Builder {
            this.paymentMethodOptionsParameters = paymentMethodOptionsParameters
            return this
        }

        /**
         * Each call returns a new instance from the values held at that moment, so one Builder can
         * produce several line items. Values are passed on unchecked, so a zero or negative
         * quantity reaches the result as given.
         */
        public fun build(): LineItemParameters {
            return LineItemParameters(
                productName = productName,
                unitCost = unitCost,
                quantity = quantity,
                productCode = productCode,
                unitOfMeasure = unitOfMeasure,
                discountAmount = discountAmount,
                taxParameters = taxParameters,
                paymentMethodOptionsParameters = paymentMethodOptionsParameters,
            )
        }
    }
}
