package com.stripe.transaction

import com.stripe.payserver.lib.lpm_ui_platform.terminal.LpmConfig
import com.stripe.payserver.lib.lpm_ui_platform.terminal.PaymentMethodSpecs

/** The reader settings that the payments server sent. */
interface SettingsRepository {
  suspend fun getLpmConfig(): LpmConfig

  /** Null while the server has sent no specs. */
  suspend fun getPaymentMethodSpecs(): PaymentMethodSpecs?
}
