package com.stripe.transaction.lpmuiplatform

import com.stripe.payserver.lib.lpm_ui_platform.terminal.PaymentMethodSpec
import com.stripe.stripeterminal.external.models.PaymentMethodType

/** The payment method specs shipped with the app, by type. */
interface PaymentMethodSpecsRepository {
  suspend fun load(paymentMethodType: PaymentMethodType): PaymentMethodSpec?
}
