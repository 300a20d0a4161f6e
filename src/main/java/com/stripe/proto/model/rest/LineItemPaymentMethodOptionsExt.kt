/*
 * Flattens a LineItemPaymentMethodOptions message and its nested Card, CardPresent, FleetData and
 * EvCharging messages into flat name/value pairs on one of three OkHttp builders: URL query
 * parameters, url-encoded form fields, or multipart form-data parts. Each call descends into
 * nested messages and passes wrapWith(fieldName, context) down as the child's context, so a leaf
 * name is built from the whole chain of field names above it. Only non-null fields are written,
 * and a null nested message drops its whole subtree. The three builder families repeat the same
 * traversal and field order, so a field added to one needs adding to the other two to keep the
 * encodings in step.
 */
package com.stripe.proto.model.rest

import com.stripe.wirecrpc.wrapWith
import kotlin.reflect.KProperty1

@Suppress("DEPRECATED_SINCE_KOTLIN", "UNCHECKED_CAST")
object LineItemPaymentMethodOptionsExt {
  /**
   * Entry point for query strings. Given context c, a card whose fleet_data has product_type set
   * yields the name wrapWith("product_type", wrapWith("fleet_data", wrapWith("card", c))), with
   * the value's toString() as the parameter value.
   */
  @JvmName("addLineItemPaymentMethodOptions")
  fun okhttp3.HttpUrl.Builder.addLineItemPaymentMethodOptions(
    message: LineItemPaymentMethodOptions,
    context: String,
  ): okhttp3.HttpUrl.Builder = this.apply {
    // card is written before card_present, so when both are set, every card pair precedes every
    // card_present pair in the output.
    message.card?.let { addCard(it, wrapWith("card", context)) }
    message.card_present?.let { addCardPresent(it, wrapWith("card_present", context)) }
  }

  /**
   * The context received here is already wrapped with "fleet_data" by the caller, so only the leaf
   * field name is added.
   */
  @JvmName("addFleetData")
  fun okhttp3.HttpUrl.Builder.addFleetData(
    message: LineItemPaymentMethodOptions.FleetData,
    context: String,
  ): okhttp3.HttpUrl.Builder = this.apply {
    // addQueryParameter appends rather than replaces, so running the same message through twice on
    // one builder leaves duplicate names in the URL.
    message.product_type?.let { addQueryParameter(wrapWith("product_type", context), it.toString()) }
    message.service_type?.let { addQueryParameter(wrapWith("service_type", context), it.toString()) }
  }

  /**
   * Writes up to eight scalar fields, each only when non-null; an EvCharging with every field null
   * adds nothing to the builder.
   */
  @JvmName("addEvCharging")
  fun okhttp3.HttpUrl.Builder.addEvCharging(
    message: LineItemPaymentMethodOptions.EvCharging,
    context: String,
  ): okhttp3.HttpUrl.Builder = this.apply {
    // Values go out as their toString() text, so the form that field's type gives is exactly what
    // is sent.
    message.connector_type?.let { addQueryParameter(wrapWith("connector_type", context), it.toString()) }
    message.maximum_power_dispensed_kw?.let { addQueryParameter(wrapWith("maximum_power_dispensed_kw", context), it.toString()) }
    message.charging_power_output_capacity_kw?.let { addQueryParameter(wrapWith("charging_power_output_capacity_kw", context), it.toString()) }
    message.charging_started_at?.let { addQueryParameter(wrapWith("charging_started_at", context), it.toString()) }
    message.charging_ended_at?.let { addQueryParameter(wrapWith("charging_ended_at", context), it.toString()) }
    message.estimated_range_added?.let { addQueryParameter(wrapWith("estimated_range_added", context), it.toString()) }
    message.estimated_range_left?.let { addQueryParameter(wrapWith("estimated_range_left", context), it.toString()) }
    message.carbon_footprint_avoided_grams_co2?.let { addQueryParameter(wrapWith("carbon_footprint_avoided_grams_co2", context), it.toString()) }
  }

  /**
   * Card and CardPresent write the same three fields in the same order; they differ only in the
   * message type they accept.
   */
  @JvmName("addCard")
  fun okhttp3.HttpUrl.Builder.addCard(
    message: LineItemPaymentMethodOptions.Card,
    context: String,
  ): okhttp3.HttpUrl.Builder = this.apply {
    message.commodity_code?.let { addQueryParameter(wrapWith("commodity_code", context), it.toString()) }
    // Nested messages reuse the same-receiver overloads, so this call stays on the HttpUrl.Builder
    // and never mixes encodings.
    message.fleet_data?.let { addFleetData(it, wrapWith("fleet_data", context)) }
    message.ev_charging?.let { addEvCharging(it, wrapWith("ev_charging", context)) }
  }

  /**
   * Reached from addLineItemPaymentMethodOptions with a context wrapped in "card_present", so its
   * keys cannot collide with those written for card.
   */
  @JvmName("addCardPresent")
  fun okhttp3.HttpUrl.Builder.addCardPresent(
    message: LineItemPaymentMethodOptions.CardPresent,
    context: String,
  ): okhttp3.HttpUrl.Builder = this.apply {
    message.commodity_code?.let { addQueryParameter(wrapWith("commodity_code", context), it.toString()) }
    message.fleet_data?.let { addFleetData(it, wrapWith("fleet_data", context)) }
    message.ev_charging?.let { addEvCharging(it, wrapWith("ev_charging", context)) }
  }

  /**
   * Same traversal as the query-string version, but pairs become url-encoded form fields through
   * FormBody.Builder.add.
   */
  @JvmName("addLineItemPaymentMethodOptions")
  fun okhttp3.FormBody.Builder.addLineItemPaymentMethodOptions(
    message: LineItemPaymentMethodOptions,
    context: String,
  ): okhttp3.FormBody.Builder = this.apply {
    message.card?.let { addCard(it, wrapWith("card", context)) }
    message.card_present?.let { addCardPresent(it, wrapWith("card_present", context)) }
  }

  @JvmName("addFleetData")
  fun okhttp3.FormBody.Builder.addFleetData(
    message: LineItemPaymentMethodOptions.FleetData,
    context: String,
  ): okhttp3.FormBody.Builder = this.apply {
    // add appends a field every time it is called, so repeated calls produce repeated names rather
    // than overwriting earlier ones.
    message.product_type?.let { add(wrapWith("product_type", context), it.toString()) }
    message.service_type?.let { add(wrapWith("service_type", context), it.toString()) }
  }

  /**
   * Field set and order match the HttpUrl and MultipartBody versions, so the three encodings list
   * the same names in the same order.
   */
  @JvmName("addEvCharging")
  fun okhttp3.FormBody.Builder.addEvCharging(
    message: LineItemPaymentMethodOptions.EvCharging,
    context: String,
  ): okhttp3.FormBody.Builder = this.apply {
    message.connector_type?.let { add(wrapWith("connector_type", context), it.toString()) }
    message.maximum_power_dispensed_kw?.let { add(wrapWith("maximum_power_dispensed_kw", context), it.toString()) }
    message.charging_power_output_capacity_kw?.let { add(wrapWith("charging_power_output_capacity_kw", context), it.toString()) }
    message.charging_started_at?.let { add(wrapWith("charging_started_at", context), it.toString()) }
    message.charging_ended_at?.let { add(wrapWith("charging_ended_at", context), it.toString()) }
    message.estimated_range_added?.let { add(wrapWith("estimated_range_added", context), it.toString()) }
    message.estimated_range_left?.let { add(wrapWith("estimated_range_left", context), it.toString()) }
    message.carbon_footprint_avoided_grams_co2?.let { add(wrapWith("carbon_footprint_avoided_grams_co2", context), it.toString()) }
  }

  /**
   * Resolves addFleetData and addEvCharging to the FormBody.Builder overloads because the receiver
   * inside apply is a FormBody.Builder.
   */
  @JvmName("addCard")
  fun okhttp3.FormBody.Builder.addCard(
    message: LineItemPaymentMethodOptions.Card,
    context: String,
  ): okhttp3.FormBody.Builder = this.apply {
    message.commodity_code?.let { add(wrapWith("commodity_code", context), it.toString()) }
    message.fleet_data?.let { addFleetData(it, wrapWith("fleet_data", context)) }
    message.ev_charging?.let { addEvCharging(it, wrapWith("ev_charging", context)) }
  }

  @JvmName("addCardPresent")
  fun okhttp3.FormBody.Builder.addCardPresent(
    message: LineItemPaymentMethodOptions.CardPresent,
    context: String,
  ): okhttp3.FormBody.Builder = this.apply {
    message.commodity_code?.let { add(wrapWith("commodity_code", context), it.toString()) }
    message.fleet_data?.let { addFleetData(it, wrapWith("fleet_data", context)) }
    message.ev_charging?.let { addEvCharging(it, wrapWith("ev_charging", context)) }
  }

  /**
   * Same traversal again, writing each pair as a multipart form-data part with no filename or
   * content type of its own.
   */
  @JvmName("addLineItemPaymentMethodOptions")
  fun okhttp3.MultipartBody.Builder.addLineItemPaymentMethodOptions(
    message: LineItemPaymentMethodOptions,
    context: String,
  ): okhttp3.MultipartBody.Builder = this.apply {
    message.card?.let { addCard(it, wrapWith("card", context)) }
    message.card_present?.let { addCardPresent(it, wrapWith("card_present", context)) }
  }

  @JvmName("addFleetData")
  fun okhttp3.MultipartBody.Builder.addFleetData(
    message: LineItemPaymentMethodOptions.FleetData,
    context: String,
  ): okhttp3.MultipartBody.Builder = this.apply {
    // addFormDataPart adds a separate part per call, so the part count equals the number of
    // non-null leaf fields written.
    message.product_type?.let { addFormDataPart(wrapWith("product_type", context), it.toString()) }
    message.service_type?.let { addFormDataPart(wrapWith("service_type", context), it.toString()) }
  }

  /**
   * A null here skips only that field; the later EvCharging fields are still written.
   */
  @JvmName("addEvCharging")
  fun okhttp3.MultipartBody.Builder.addEvCharging(
    message: LineItemPaymentMethodOptions.EvCharging,
    context: String,
  ): okhttp3.MultipartBody.Builder = this.apply {
    message.connector_type?.let { addFormDataPart(wrapWith("connector_type", context), it.toString()) }
    message.maximum_power_dispensed_kw?.let { addFormDataPart(wrapWith("maximum_power_dispensed_kw", context), it.toString()) }
    message.charging_power_output_capacity_kw?.let { addFormDataPart(wrapWith("charging_power_output_capacity_kw", context), it.toString()) }
    message.charging_started_at?.let { addFormDataPart(wrapWith("charging_started_at", context), it.toString()) }
    message.charging_ended_at?.let { addFormDataPart(wrapWith("charging_ended_at", context), it.toString()) }
    message.estimated_range_added?.let { addFormDataPart(wrapWith("estimated_range_added", context), it.toString()) }
    message.estimated_range_left?.let { addFormDataPart(wrapWith("estimated_range_left", context), it.toString()) }
    message.carbon_footprint_avoided_grams_co2?.let { addFormDataPart(wrapWith("carbon_footprint_avoided_grams_co2", context), it.toString()) }
  }

  /**
   * The nested overloads called below are the MultipartBody.Builder ones, chosen by the receiver
   * type.
   */
  @JvmName("addCard")
  fun okhttp3.MultipartBody.Builder.addCard(
    message: LineItemPaymentMethodOptions.Card,
    context: String,
  ): okhttp3.MultipartBody.Builder = this.apply {
    message.commodity_code?.let { addFormDataPart(wrapWith("commodity_code", context), it.toString()) }
    message.fleet_data?.let { addFleetData(it, wrapWith("fleet_data", context)) }
    message.ev_charging?.let { addEvCharging(it, wrapWith("ev_charging", context)) }
  }

  @JvmName("addCardPresent")
  fun okhttp3.MultipartBody.Builder.addCardPresent(
    message: LineItemPaymentMethodOptions.CardPresent,
    context: String,
  ): okhttp3.MultipartBody.Builder = this.apply {
    message.commodity_code?.let { addFormDataPart(wrapWith("commodity_code", context), it.toString()) }
    message.fleet_data?.let { addFleetData(it, wrapWith("fleet_data", context)) }
    message.ev_charging?.let { addEvCharging(it, wrapWith("ev_charging", context)) }
  }

  /** Returns the value of this property on the given [message] */
  @JvmName("getSanitizedProperty")
  fun KProperty1<LineItemPaymentMethodOptions, *>.getSanitizedProperty(message: LineItemPaymentMethodOptions): Any? {
    // Reads through the reflected getter with no change to the result, so it returns null for an
    // unset field and the raw nested message for a message field.
    return this.get(message)
  }
}
