package com.stripe.stripeterminal.external.models

/**
 *  Object used to specify order amounts.
 *  @property[enforceArithmeticValidation]
 *  Optional value used to enforce calculation validations on the line items and the total amount.
 *  @property[lineItemsParametersList]
 *  An optional list of line items, or null if no line items were added.
 */
class AmountDetailsParameters private constructor(
        val enforceArithmeticValidation: Boolean?,
        val lineItemsParametersList: List<LineItemParameters>?
) {
    /**
     *  Builder used to create [AmountDetailsParameters] objects.
     *  Fields that are not set are initialized with default values.
     */
    class Builder {
        /**
         * Null means the value was never set, which differs from an explicit false.
         */
        private var enforceArithmeticValidation: Boolean? = null
        private val lineItems = mutableListOf<LineItemParameters>()

        /**
         *  Optional value used to enforce calculation validations on the line items and the total amount.
         */
        fun setEnforceArithmeticValidation(enforceArithmeticValidation: Boolean): Builder {
            this.enforceArithmeticValidation = enforceArithmeticValidation
            return this
        }

        /**
         *  Adds a line item to the list of line items.
         */
        fun addLineItem(lineItemParameters: LineItemParameters): Builder {
            lineItems.add(lineItemParameters)
            return this
        }

        /**
         *  Adds a list of line items.
         */
        fun addLineItems(lineItemParametersList: List<LineItemParameters>): Builder {
            // Appends after any items already added, keeping their order; duplicates are kept.
            lineItems.addAll(lineItemParametersList)
            return this
        }

        /**
         *  Builds an [AmountDetailsParameters] with the values set on the
         *  [AmountDetailsParameters.Builder].
         */
        fun build(): AmountDetailsParameters {
            // An empty line item list is built as null, never as an empty list, so "no items" has
            // one form. toList copies the items, so adding more to this builder later leaves built
            // objects unchanged.
            return AmountDetailsParameters(
                enforceArithmeticValidation = enforceArithmeticValidation,
                lineItemsParametersList = if (lineItems.isEmpty()) null else lineItems.toList()
            )
        }
    }
}
