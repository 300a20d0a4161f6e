package com.stripe.proto.model.rest

/** Payment method options of one line item, as the REST API takes them. */
class LineItemPaymentMethodOptions(
  @JvmField val card: Card? = null,
  @JvmField val card_present: CardPresent? = null,
) {
  class Card(
    @JvmField val commodity_code: String? = null,
    @JvmField val fleet_data: FleetData? = null,
    @JvmField val ev_charging: EvCharging? = null,
  )

  class CardPresent(
    @JvmField val commodity_code: String? = null,
    @JvmField val fleet_data: FleetData? = null,
    @JvmField val ev_charging: EvCharging? = null,
  )

  class FleetData(
    @JvmField val product_type: String? = null,
    @JvmField val service_type: String? = null,
  )

  class EvCharging(
    @JvmField val connector_type: String? = null,
    @JvmField val maximum_power_dispensed_kw: Double? = null,
    @JvmField val charging_power_output_capacity_kw: Double? = null,
    @JvmField val charging_started_at: Long? = null,
    @JvmField val charging_ended_at: Long? = null,
    @JvmField val estimated_range_added: Long? = null,
    @JvmField val estimated_range_left: Long? = null,
    @JvmField val carbon_footprint_avoided_grams_co2: Long? = null,
  )
}

/** Tax of one line item, in the smallest currency unit. */
class LineItemTax(
  @JvmField val totalTaxAmount: Long,
)
