package com.stripe.proto.terminal.terminal.pub.message.config

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

/**
 * The standalone POS configuration; only its enums are held here. Each enum's ADAPTER is the
 * matching adapter class of this package, with the 0 value as its default.
 */
class ApiStandaloneConfig {
  class PaymentMethodLimit {
    enum class Availability(
      override val `value`: Int,
    ) : WireEnum {
      AVAILABILITY_UNSPECIFIED(0),
      AVAILABLE(1),
      UNAVAILABLE(2),
      ;

      companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Availability> =
          AvailabilityAdapter(Availability::class, PROTO_3, AVAILABILITY_UNSPECIFIED)

        @JvmStatic
        fun fromValue(`value`: Int): Availability? = entries.firstOrNull { it.value == value }
      }
    }
  }

  class BusinessSettings {
    class NoteSettings {
      class ValidationRule {
        class Length {
          enum class Comparator(
            override val `value`: Int,
          ) : WireEnum {
            COMPARATOR_UNSPECIFIED(0),
            LESS_THAN_OR_EQUAL(1),
            EQUAL(2),
            GREATER_THAN_OR_EQUAL(3),
            ;

            companion object {
              @JvmField
              val ADAPTER: ProtoAdapter<Comparator> =
                LengthComparatorAdapter(Comparator::class, PROTO_3, COMPARATOR_UNSPECIFIED)

              @JvmStatic
              fun fromValue(`value`: Int): Comparator? = entries.firstOrNull { it.value == value }
            }
          }
        }
      }
    }
  }

  class EnabledSettings {
    enum class StandaloneEnabled(
      override val `value`: Int,
    ) : WireEnum {
      STANDALONE_ENABLED_UNSPECIFIED(0),
      ENABLED(1),
      DISABLED(2),
      ;

      companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<StandaloneEnabled> =
          StandaloneEnabledAdapter(StandaloneEnabled::class, PROTO_3, STANDALONE_ENABLED_UNSPECIFIED)

        @JvmStatic
        fun fromValue(`value`: Int): StandaloneEnabled? = entries.firstOrNull { it.value == value }
      }
    }
  }
}
