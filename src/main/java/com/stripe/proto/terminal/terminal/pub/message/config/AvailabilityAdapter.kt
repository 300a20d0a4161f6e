/*
 * Lets Wire's EnumAdapter read and write the Availability enum of a payment method limit.
 */
package com.stripe.proto.terminal.terminal.pub.message.config

import com.squareup.wire.EnumAdapter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

internal class AvailabilityAdapter(
  kc: KClass<ApiStandaloneConfig.PaymentMethodLimit.Availability>,
  syntax: Syntax,
  availability: ApiStandaloneConfig.PaymentMethodLimit.Availability,
) : EnumAdapter<ApiStandaloneConfig.PaymentMethodLimit.Availability>(kc, syntax, availability) {
  /**
   * Wire hands each decoded integer here, and the enum's own fromValue picks the matching
   * constant.
   */
  override fun fromValue(`value`: Int) = ApiStandaloneConfig.PaymentMethodLimit.Availability.fromValue(value)
}
