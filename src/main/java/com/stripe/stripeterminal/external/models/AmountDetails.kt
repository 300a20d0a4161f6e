/*
 * Holds optional tip, surcharge, donation, line items and error; every field defaults to null.
 */
package com.stripe.stripeterminal.external.models

import kotlinx.serialization.Serializable

@Serializable
data class AmountDetails(
  val tip: Tip? = null,
  val surcharge: SurchargeDetails? = null,
  val donation: Donation? = null,
  val lineItems: LineItemList? = null,
  val error: AmountDetailsError? = null,
) : java.io.Serializable
