/*
 * Optional error code and message for amount details, both null unless set.
 */
package com.stripe.stripeterminal.external.models

import kotlinx.serialization.Serializable

@Serializable
data class AmountDetailsError(
  val code: String? = null,
  val message: String? = null
) : java.io.Serializable
