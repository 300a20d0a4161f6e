package com.stripe.proto.api.rest

import com.stripe.proto.model.rest.LineItemPaymentMethodOptions
import com.stripe.proto.model.rest.LineItemTax

/** The parts of a create-payment-intent request that the SDK fills from its models. */
class CreatePaymentIntentRequest {
  class AmountDetails {
    class LineItem(
      @JvmField val productName: String,
      @JvmField val unitCost: Long,
      @JvmField val quantity: Long,
      @JvmField val productCode: String? = null,
      @JvmField val unitOfMeasure: String? = null,
      @JvmField val discountAmount: Long? = null,
      @JvmField val tax: LineItemTax? = null,
      @JvmField val options: LineItemPaymentMethodOptions? = null,
    )
  }
}

class PaymentMethodOptions {
  class CardPresent {
    /** Greek AADE fiscal data; mode and unboundPos hold the API's string values. */
    class AadeData(
      @JvmField val mark: String,
      @JvmField val markData: String,
      @JvmField val providerId: String,
      @JvmField val mode: String,
      @JvmField val unboundPos: String? = null,
    )
  }
}
