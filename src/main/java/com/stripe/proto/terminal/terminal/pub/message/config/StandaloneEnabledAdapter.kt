/*
 * Wire enum adapter for the StandaloneEnabled setting, with integer decoding handed to the enum's
 * own lookup.
 */
package com.stripe.proto.terminal.terminal.pub.message.config

import com.squareup.wire.EnumAdapter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

internal class StandaloneEnabledAdapter(
  kc: KClass<ApiStandaloneConfig.EnabledSettings.StandaloneEnabled>,
  syntax: Syntax,
  enabled: ApiStandaloneConfig.EnabledSettings.StandaloneEnabled,
) : EnumAdapter<ApiStandaloneConfig.EnabledSettings.StandaloneEnabled>(kc, syntax, enabled) {
  /**
   * Whatever StandaloneEnabled.fromValue returns for an integer is what the adapter decodes.
   */
  override fun fromValue(`value`: Int) = ApiStandaloneConfig.EnabledSettings.StandaloneEnabled.fromValue(value)
}
