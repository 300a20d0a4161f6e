/*
 * Wire enum adapter for the comparator used by a note length validation rule.
 */
package com.stripe.proto.terminal.terminal.pub.message.config

import com.squareup.wire.EnumAdapter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

/**
 * The third constructor argument goes to EnumAdapter as its identity value, the constant Wire
 * treats as the enum's default.
 */
internal class LengthComparatorAdapter(
  kc: KClass<ApiStandaloneConfig.BusinessSettings.NoteSettings.ValidationRule.Length.Comparator>,
  syntax: Syntax,
  comparator: ApiStandaloneConfig.BusinessSettings.NoteSettings.ValidationRule.Length.Comparator,
) : EnumAdapter<ApiStandaloneConfig.BusinessSettings.NoteSettings.ValidationRule.Length.Comparator>(kc, syntax, comparator) {
  override fun fromValue(`value`: Int) =
    ApiStandaloneConfig.BusinessSettings.NoteSettings.ValidationRule.Length.Comparator.fromValue(value)
}
