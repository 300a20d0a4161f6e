/*
 * Wire message for a proto3 request that lists terminal prices, with paging fields (limit,
 * starting_after, ending_before) plus location and currency filters. Every field uses a
 * wrapper-value adapter, so null means the field is absent and is kept apart from zero or an empty
 * string. The companion ADAPTER converts between bytes and instances, and Builder, newBuilder and
 * copy are the only ways to derive changed instances. Bytes for unrecognized tags ride along in
 * unknownFields so that re-encoding a decoded message keeps them.
 */
package com.stripe.proto.api.rest

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Instances are immutable. Each field defaults to null, and unknownFields defaults to an empty
 * ByteString.
 */
class ListTerminalPricesRequest(
  @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32_VALUE", schemaIndex = 0)
  @JvmField
  val limit: Int? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
    jsonName = "startingAfter",
    schemaIndex = 1
  )
  @JvmField
  val starting_after: String? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
    jsonName = "endingBefore",
    schemaIndex = 2
  )
  @JvmField
  val ending_before: String? = null,
  @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE", schemaIndex = 3)
  @JvmField
  val location: String? = null,
  @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE", schemaIndex = 4)
  @JvmField
  val currency: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ListTerminalPricesRequest, ListTerminalPricesRequest.Builder>(ADAPTER, unknownFields) {
  /**
   * Unknown fields are carried into the builder so that a round trip through newBuilder().build()
   * keeps tags this class does not recognize.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.limit = limit
    builder.starting_after = starting_after
    builder.ending_before = ending_before
    builder.location = location
    builder.currency = currency
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ListTerminalPricesRequest) return false
    // unknownFields takes part in equality, so two requests with the same known fields but
    // different unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (limit != other.limit) return false
    if (starting_after != other.starting_after) return false
    if (ending_before != other.ending_before) return false
    if (location != other.location) return false
    if (currency != other.currency) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode is the cache inherited from Message, where 0 means "not yet computed". A message
    // whose real hash is 0 is therefore recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null field adds hashCode() of null, which is 0. For example, with only limit=10 set, the
      // step gives unknownHash*37+10, and each later null field just multiplies by 37.
      result = result * 37 + limit.hashCode()
      result = result * 37 + starting_after.hashCode()
      result = result * 37 + ending_before.hashCode()
      result = result * 37 + location.hashCode()
      result = result * 37 + currency.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Only non-null fields are listed, and unknown fields are never shown. With limit=10 and
   * currency "usd" set, the result is ListTerminalPricesRequest{limit=10, currency=usd}. With
   * nothing set, it is ListTerminalPricesRequest{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (limit != null) result += """limit=$limit"""
    if (starting_after != null) result += """starting_after=$starting_after"""
    if (ending_before != null) result += """ending_before=$ending_before"""
    if (location != null) result += """location=$location"""
    if (currency != null) result += """currency=$currency"""
    return result.joinToString(", ", prefix = "ListTerminalPricesRequest{", postfix = "}")
  }

  /**
   * Each parameter defaults to the current value, so copy(currency = null) clears one field and
   * keeps the rest, including unknownFields.
   */
  fun copy(
    limit: Int? = this.limit,
    starting_after: String? = this.starting_after,
    ending_before: String? = this.ending_before,
    location: String? = this.location,
    currency: String? = this.currency,
    unknownFields: ByteString = this.unknownFields
  ): ListTerminalPricesRequest = ListTerminalPricesRequest(limit, starting_after, ending_before, location, currency, unknownFields)

  /**
   * This is the mutable counterpart of the message. Each setter returns the same builder so calls
   * can be chained, and unknown fields gather in the base Builder.
   */
  class Builder : Message.Builder<ListTerminalPricesRequest, Builder>() {
    @JvmField
    var limit: Int? = null

    @JvmField
    var starting_after: String? = null

    @JvmField
    var ending_before: String? = null

    @JvmField
    var location: String? = null

    @JvmField
    var currency: String? = null

    fun limit(limit: Int?): Builder {
      this.limit = limit
      return this
    }

    fun starting_after(starting_after: String?): Builder {
      this.starting_after = starting_after
      return this
    }

    fun ending_before(ending_before: String?): Builder {
      this.ending_before = ending_before
      return this
    }

    fun location(location: String?): Builder {
      this.location = location
      return this
    }

    fun currency(currency: String?): Builder {
      this.currency = currency
      return this
    }

    // buildUnknownFields() turns whatever unknown fields the builder gathered into the new
    // message's ByteString.
    override fun build(): ListTerminalPricesRequest = ListTerminalPricesRequest(
      limit = limit,
      starting_after = starting_after,
      ending_before = ending_before,
      location = location,
      currency = currency,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    /**
     * The type URL identifies this message when it is packed in an Any. LENGTH_DELIMITED is the
     * wire type used when the message is nested in another message.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<ListTerminalPricesRequest> = object : ProtoAdapter<ListTerminalPricesRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      ListTerminalPricesRequest::class, 
      "type.googleapis.com/com.stripe.proto.api.rest.ListTerminalPricesRequest", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/rest/mainland_requests.proto"
    ) {
      // The result must equal the number of bytes encode writes. Each present field adds its tag,
      // length and wrapped payload, an absent field adds nothing, and the raw unknown bytes are
      // counted as they are.
      override fun encodedSize(value: ListTerminalPricesRequest): Int {
        var size = value.unknownFields.size
        if (value.limit != null) size += ProtoAdapter.INT32_VALUE.encodedSizeWithTag(1, value.limit)
        if (value.starting_after != null) size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(2, value.starting_after)
        if (value.ending_before != null) size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(3, value.ending_before)
        if (value.location != null) size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(4, value.location)
        if (value.currency != null) size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(5, value.currency)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ListTerminalPricesRequest) {
        // Known fields are written in ascending tag order, and the preserved unknown bytes are
        // appended after them.
        if (value.limit != null) ProtoAdapter.INT32_VALUE.encodeWithTag(writer, 1, value.limit)
        if (value.starting_after != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2, value.starting_after)
        if (value.ending_before != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 3, value.ending_before)
        if (value.location != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 4, value.location)
        if (value.currency != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 5, value.currency)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: ListTerminalPricesRequest) {
        // A ReverseProtoWriter fills its buffer from the end toward the front. Writing unknown
        // bytes first and tags from 5 down to 1 therefore yields the same byte layout as the
        // forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.currency != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 5, value.currency)
        if (value.location != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 4, value.location)
        if (value.ending_before != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 3, value.ending_before)
        if (value.starting_after != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2, value.starting_after)
        if (value.limit != null) ProtoAdapter.INT32_VALUE.encodeWithTag(writer, 1, value.limit)
      }

      override fun decode(reader: ProtoReader): ListTerminalPricesRequest {
        var limit: Int? = null
        var starting_after: String? = null
        var ending_before: String? = null
        var location: String? = null
        var currency: String? = null
        // Every field starts as null and is set only when its tag appears. If a tag occurs more
        // than once, the later value overwrites the earlier one. forEachTag returns the bytes of
        // unrecognized tags recorded by readUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> limit = ProtoAdapter.INT32_VALUE.decode(reader)
            2 -> starting_after = ProtoAdapter.STRING_VALUE.decode(reader)
            3 -> ending_before = ProtoAdapter.STRING_VALUE.decode(reader)
            4 -> location = ProtoAdapter.STRING_VALUE.decode(reader)
            5 -> currency = ProtoAdapter.STRING_VALUE.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ListTerminalPricesRequest(
          limit = limit,
          starting_after = starting_after,
          ending_before = ending_before,
          location = location,
          currency = currency,
          unknownFields = unknownFields
        )
      }

      // Each present field is passed through its wrapper adapter's redact, null fields stay null,
      // and unknown fields are dropped entirely.
      override fun redact(value: ListTerminalPricesRequest): ListTerminalPricesRequest = value.copy(
        limit = value.limit?.let(ProtoAdapter.INT32_VALUE::redact),
        starting_after = value.starting_after?.let(ProtoAdapter.STRING_VALUE::redact),
        ending_before = value.ending_before?.let(ProtoAdapter.STRING_VALUE::redact),
        location = value.location?.let(ProtoAdapter.STRING_VALUE::redact),
        currency = value.currency?.let(ProtoAdapter.STRING_VALUE::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * This DSL entry point applies the lambda to a fresh Builder and builds the result, as in
     * build { limit = 10; currency = "usd" }.
     */
    inline fun build(body: Builder.() -> Unit): ListTerminalPricesRequest = Builder().apply(body).build()
  }
}
