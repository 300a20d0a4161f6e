package com.stripe.stripeterminal.internal.common.terminalsession.giftcard

import com.stripe.stripeterminal.external.models.GiftCardBrand
import java.io.Serializable

/**
 * Only Builder.build can create an instance, so every configuration has a brand and has amount and
 * currency either both set or both null.
 */
data class ReloadGiftCardConfiguration
private constructor(
    val amount: Long?,
    val currency: String?,
    // Required.
    val brand: GiftCardBrand,
    val onBehalfOf: String?,
    val enableCustomerCancellation: Boolean,
) : Serializable {
    // Fields have private setters, so the set methods are the only way to change them; each
    // returns this builder for chaining.
    class Builder {
        var amount: Long? = null
            private set
        var currency: String? = null
            private set
        var brand: GiftCardBrand? = null
            private set
        var onBehalfOf: String? = null
            private set
        var enableCustomerCancellation: Boolean = false
            private set

        /**
         * The amount that the user will be reloading the gift card by.
         * The [currency] parameter must also be set if this is being set.
         * If not being set, must set the [currency] to null too.
         */
        fun setAmount(value: Long?): Builder = apply {
            this.amount = value
        }

        /**
         * The currency the amount should be in.
         * The [amount] parameter must also be set if this is being set.
         * If not being set, must set the [amount] to null too.
         */
        fun setCurrency(value: String?): Builder = apply {
            this.currency = value
        }

        /**
         * The brand of the gift card being reloaded.
         * Must be set.
         */
        fun setBrand(value: GiftCardBrand): Builder = apply {
            this.brand = value
        }

        /**
         * If set, associates an on behalf of.
         */
        fun setOnBehalfOf(value: String?): Builder = apply {
            this.onBehalfOf = value
        }

        /**
         * Whether customers are able to cancel the reload gift card flow.
         */
        fun setEnableCustomerCancellation(value: Boolean): Builder = apply {
            this.enableCustomerCancellation = value
        }

        fun build(): ReloadGiftCardConfiguration {
            // Both null or both set. For example, amount 500 with a null currency throws
            // IllegalArgumentException.
            require((amount == null) == (currency == null)) {
                "Amount and currency must either both be set or both be null."
            }
            // brand is nullable in the builder only so a missing setBrand call can be caught here;
            // build throws instead of returning a configuration without a brand.
            val brand = this.brand ?: throw IllegalArgumentException("Gift card brand is required.")

            return ReloadGiftCardConfiguration(
                amount = amount,
                currency = currency,
                brand = brand,
                onBehalfOf = onBehalfOf,
                enableCustomerCancellation = enableCustomerCancellation,
            )
        }
    }
}
