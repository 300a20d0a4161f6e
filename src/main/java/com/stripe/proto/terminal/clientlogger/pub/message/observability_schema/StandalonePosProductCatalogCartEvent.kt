/*
 * Defines a proto3 protocol-buffer message, built on the Wire runtime, that records one cart
 * interaction from a product catalog screen. It holds the action taken, where it came from, item
 * and quantity counts, and the cart total with its currency. It also holds per-action tap counters
 * and the screen layout. Instances are immutable: callers create them through the constructor,
 * copy, the Builder or the build DSL, and newBuilder turns an instance back into a Builder. The
 * companion ADAPTER converts between instances and bytes, and encodedSize, both encode overloads
 * and decode must agree on tags 1 to 11 and on skipping fields that hold their default. Bytes for
 * unrecognised tags, and enum numbers the nested enums do not list, are kept in unknownFields so
 * decoding then re-encoding does not drop them.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every parameter defaults to its proto3 zero value, so a bare constructor call with empty
 * unknownFields yields a message that encodes to zero bytes. Values are stored as given; nothing
 * here checks that counts are non-negative or that the currency is well formed.
 */
class StandalonePosProductCatalogCartEvent(
  action: Action = Action.ACTION_UNSPECIFIED,
  source: Source = Source.SOURCE_UNSPECIFIED,
  line_item_count: Int = 0,
  total_quantity: Int = 0,
  cart_total_amount: Long = 0L,
  currency: String = "",
  add_tap_count: Int = 0,
  remove_tap_count: Int = 0,
  clear_tap_count: Int = 0,
  set_quantity_count: Int = 0,
  layout: StandalonePosProductCatalogLayoutEvent.Layout = StandalonePosProductCatalogLayoutEvent.Layout.LAYOUT_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<StandalonePosProductCatalogCartEvent, StandalonePosProductCatalogCartEvent.Builder>(ADAPTER,
    unknownFields) {
  /**
   * Tag 1 on the wire. OMIT_IDENTITY means ACTION_UNSPECIFIED, the identity value, is never
   * written, and the adapter below enforces that by hand with an explicit comparison before each
   * write.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.StandalonePosProductCatalogCartEvent${'$'}Action#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val action: Action = action

  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.StandalonePosProductCatalogCartEvent${'$'}Source#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val source: Source = source

  /**
   * Fields with a jsonName use that camelCase form in JSON while the Kotlin property keeps its
   * snake_case name; single-word names such as action, source, currency and layout need no
   * separate jsonName.
   */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "lineItemCount",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val line_item_count: Int = line_item_count

  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "totalQuantity",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val total_quantity: Int = total_quantity

  /**
   * Encoded as an INT64 varint, so a negative amount takes ten bytes on the wire; neither the
   * constructor nor the adapter restricts the sign.
   */
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "cartTotalAmount",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val cart_total_amount: Long = cart_total_amount

  /**
   * The empty string is this field's identity value, so an empty currency is omitted on encode
   * and, after decode, cannot be told apart from one that was never set.
   */
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val currency: String = currency

  /**
   * The four counters at tags 7 to 10 are independent INT32 values; nothing here ties them to
   * line_item_count or total_quantity, so any relation between them is up to the code that fills
   * them.
   */
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "addTapCount",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  val add_tap_count: Int = add_tap_count

  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "removeTapCount",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7,
  )
  val remove_tap_count: Int = remove_tap_count

  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "clearTapCount",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8,
  )
  val clear_tap_count: Int = clear_tap_count

  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "setQuantityCount",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9,
  )
  val set_quantity_count: Int = set_quantity_count

  /**
   * Tag 11 reuses the Layout enum and its ADAPTER from StandalonePosProductCatalogLayoutEvent, so
   * this field follows that enum's numbering and treats LAYOUT_UNSPECIFIED as the value to omit.
   */
  @field:WireField(
    tag = 11,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.StandalonePosProductCatalogLayoutEvent${'$'}Layout#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10,
  )
  val layout: StandalonePosProductCatalogLayoutEvent.Layout = layout

  /**
   * Copies every field into a fresh Builder so that newBuilder().build() equals this instance.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.action = action
    builder.source = source
    builder.line_item_count = line_item_count
    builder.total_quantity = total_quantity
    builder.cart_total_amount = cart_total_amount
    builder.currency = currency
    builder.add_tap_count = add_tap_count
    builder.remove_tap_count = remove_tap_count
    builder.clear_tap_count = clear_tap_count
    builder.set_quantity_count = set_quantity_count
    builder.layout = layout
    // Carrying unknownFields across keeps unrecognised tags and unmapped enum numbers alive
    // through an edit-and-rebuild cycle.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Compares unknownFields before the declared fields. Two events with identical visible values
   * still differ if one carried unrecognised bytes, for example an enum number that decode could
   * not map.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StandalonePosProductCatalogCartEvent) return false
    if (unknownFields != other.unknownFields) return false
    if (action != other.action) return false
    if (source != other.source) return false
    if (line_item_count != other.line_item_count) return false
    if (total_quantity != other.total_quantity) return false
    if (cart_total_amount != other.cart_total_amount) return false
    if (currency != other.currency) return false
    if (add_tap_count != other.add_tap_count) return false
    if (remove_tap_count != other.remove_tap_count) return false
    if (clear_tap_count != other.clear_tap_count) return false
    if (set_quantity_count != other.set_quantity_count) return false
    if (layout != other.layout) return false
    return true
  }

  /**
   * The hashCode property inherited from Message caches the result, with 0 meaning not yet
   * computed. If the combined hash happens to be 0, it is recomputed on every call, which is
   * correct but uncached.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running result by 37 and adds the next field's hash. An Int
      // hashes to itself, so a running result of 10 followed by line_item_count 3 gives 10 * 37 +
      // 3 = 373. Enum hashes are identity-based, so the total is not stable across processes.
      result = result * 37 + action.hashCode()
      result = result * 37 + source.hashCode()
      result = result * 37 + line_item_count.hashCode()
      result = result * 37 + total_quantity.hashCode()
      result = result * 37 + cart_total_amount.hashCode()
      result = result * 37 + currency.hashCode()
      result = result * 37 + add_tap_count.hashCode()
      result = result * 37 + remove_tap_count.hashCode()
      result = result * 37 + clear_tap_count.hashCode()
      result = result * 37 + set_quantity_count.hashCode()
      result = result * 37 + layout.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Builds a readable name=value listing of every declared field, in tag order, wrapped in the
   * class name and braces; unknownFields is not included.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """action=$action"""
    result += """source=$source"""
    result += """line_item_count=$line_item_count"""
    result += """total_quantity=$total_quantity"""
    result += """cart_total_amount=$cart_total_amount"""
    // Only currency is free text, so only it goes through sanitize; the other fields are numbers
    // or enum constant names.
    result += """currency=${sanitize(currency)}"""
    result += """add_tap_count=$add_tap_count"""
    result += """remove_tap_count=$remove_tap_count"""
    result += """clear_tap_count=$clear_tap_count"""
    result += """set_quantity_count=$set_quantity_count"""
    result += """layout=$layout"""
    return result.joinToString(prefix = "StandalonePosProductCatalogCartEvent{", separator = ", ",
        postfix = "}")
  }

  /**
   * Each argument defaults to the current value, so copy(action = ...) changes just that field and
   * keeps the rest, including unknownFields.
   */
  fun copy(
    action: Action = this.action,
    source: Source = this.source,
    line_item_count: Int = this.line_item_count,
    total_quantity: Int = this.total_quantity,
    cart_total_amount: Long = this.cart_total_amount,
    currency: String = this.currency,
    add_tap_count: Int = this.add_tap_count,
    remove_tap_count: Int = this.remove_tap_count,
    clear_tap_count: Int = this.clear_tap_count,
    set_quantity_count: Int = this.set_quantity_count,
    layout: StandalonePosProductCatalogLayoutEvent.Layout = this.layout,
    unknownFields: ByteString = this.unknownFields
  ): StandalonePosProductCatalogCartEvent = StandalonePosProductCatalogCartEvent(
    action = action,
    source = source,
    line_item_count = line_item_count,
    total_quantity = total_quantity,
    cart_total_amount = cart_total_amount,
    currency = currency,
    add_tap_count = add_tap_count,
    remove_tap_count = remove_tap_count,
    clear_tap_count = clear_tap_count,
    set_quantity_count = set_quantity_count,
    layout = layout,
    unknownFields = unknownFields
  )

  /**
   * Each constant's value is its number on the wire. 0 is the proto3 default and is what an unset
   * or unmapped tag 1 leaves in the action property.
   */
  enum class Action(
    override val value: Int
  ) : WireEnum {
    ACTION_UNSPECIFIED(0),
    ACTION_ITEM_ADDED(1),
    ACTION_ITEM_REMOVED(2),
    ACTION_CART_CLEARED(3),
    ACTION_CHECKOUT_STARTED(4),
    ACTION_ITEM_QUANTITY_SET(5),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Action> = object : EnumAdapter<Action>(
        Action::class,
        Syntax.PROTO_3,
        ACTION_UNSPECIFIED
      ) {
        // Delegates to fromValue. When that returns null, decoding through the EnumAdapter throws
        // EnumConstantNotFoundException, which the message decode catches.
        override fun fromValue(value: Int) = Action.fromValue(value)
      }

      /**
       * Returns null rather than throwing for any number other than 0 to 5; for example,
       * fromValue(6) is null. Adding a constant therefore needs both an entry above and a branch
       * here.
       */
      @JvmStatic
      fun fromValue(value: Int): Action? = when (value) {
        0 -> ACTION_UNSPECIFIED
        1 -> ACTION_ITEM_ADDED
        2 -> ACTION_ITEM_REMOVED
        3 -> ACTION_CART_CLEARED
        4 -> ACTION_CHECKOUT_STARTED
        5 -> ACTION_ITEM_QUANTITY_SET
        else -> null
      }
    }
  }

  /**
   * Same layout as Action, with SOURCE_UNSPECIFIED at 0 as the omitted default and numbers 1 to 4
   * for the named sources.
   */
  enum class Source(
    override val value: Int
  ) : WireEnum {
    SOURCE_UNSPECIFIED(0),
    SOURCE_CATALOG(1),
    SOURCE_PRODUCT_DETAIL(2),
    SOURCE_SEARCH_RESULTS(3),
    SOURCE_CART_REVIEW(4),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Source> = object : EnumAdapter<Source>(
        Source::class,
        Syntax.PROTO_3,
        SOURCE_UNSPECIFIED
      ) {
        override fun fromValue(value: Int) = Source.fromValue(value)
      }

      /**
       * Maps only 0 to 4 and returns null otherwise, which decode turns into an unknown field on
       * tag 2.
       */
      @JvmStatic
      fun fromValue(value: Int): Source? = when (value) {
        0 -> SOURCE_UNSPECIFIED
        1 -> SOURCE_CATALOG
        2 -> SOURCE_PRODUCT_DETAIL
        3 -> SOURCE_SEARCH_RESULTS
        4 -> SOURCE_CART_REVIEW
        else -> null
      }
    }
  }

  class Builder : Message.Builder<StandalonePosProductCatalogCartEvent, Builder>() {
    @JvmField
    var action: Action = Action.ACTION_UNSPECIFIED

    @JvmField
    var source: Source = Source.SOURCE_UNSPECIFIED

    @JvmField
    var line_item_count: Int = 0

    @JvmField
    var total_quantity: Int = 0

    @JvmField
    var cart_total_amount: Long = 0L

    @JvmField
    var currency: String = ""

    @JvmField
    var add_tap_count: Int = 0

    @JvmField
    var remove_tap_count: Int = 0

    @JvmField
    var clear_tap_count: Int = 0

    @JvmField
    var set_quantity_count: Int = 0

    @JvmField
    var layout: StandalonePosProductCatalogLayoutEvent.Layout =
        StandalonePosProductCatalogLayoutEvent.Layout.LAYOUT_UNSPECIFIED

    fun action(action: Action): Builder = apply {
      this.action = action
    }

    fun source(source: Source): Builder = apply {
      this.source = source
    }

    fun line_item_count(line_item_count: Int): Builder = apply {
      this.line_item_count = line_item_count
    }

    fun total_quantity(total_quantity: Int): Builder = apply {
      this.total_quantity = total_quantity
    }

    fun cart_total_amount(cart_total_amount: Long): Builder = apply {
      this.cart_total_amount = cart_total_amount
    }

    fun currency(currency: String): Builder = apply {
      this.currency = currency
    }

    fun add_tap_count(add_tap_count: Int): Builder = apply {
      this.add_tap_count = add_tap_count
    }

    fun remove_tap_count(remove_tap_count: Int): Builder = apply {
      this.remove_tap_count = remove_tap_count
    }

    fun clear_tap_count(clear_tap_count: Int): Builder = apply {
      this.clear_tap_count = clear_tap_count
    }

    fun set_quantity_count(set_quantity_count: Int): Builder = apply {
      this.set_quantity_count = set_quantity_count
    }

    fun layout(layout: StandalonePosProductCatalogLayoutEvent.Layout): Builder = apply {
      this.layout = layout
    }

    /**
     * Reads the current field values together with the unknown bytes gathered through
     * addUnknownFields, as newBuilder does.
     */
    override fun build(): StandalonePosProductCatalogCartEvent =
        StandalonePosProductCatalogCartEvent(
    action = action, source = source, line_item_count = line_item_count, total_quantity =
        total_quantity, cart_total_amount = cart_total_amount, currency = currency, add_tap_count =
        add_tap_count, remove_tap_count = remove_tap_count, clear_tap_count = clear_tap_count,
    set_quantity_count = set_quantity_count, layout = layout, unknownFields = buildUnknownFields())
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    /**
     * Single codec handed to the Message superclass by the constructor. LENGTH_DELIMITED is how
     * this message is framed when it is nested inside another message.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<StandalonePosProductCatalogCartEvent> = object :
        ProtoAdapter<StandalonePosProductCatalogCartEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      StandalonePosProductCatalogCartEvent::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.StandalonePosProductCatalogCartEvent", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      // Must return exactly the byte count that encode writes, since writers use it to prefix
      // nested messages with their length. Each check mirrors one in encode, so changing one
      // without the other corrupts output. Example: with only line_item_count = 3 set, the result
      // is one tag byte plus one varint byte, a size of 2.
      override fun encodedSize(`value`: StandalonePosProductCatalogCartEvent): Int {
        var size = value.unknownFields.size
        if (value.action != Action.ACTION_UNSPECIFIED) size +=
            Action.ADAPTER.encodedSizeWithTag(1, value.action)
        if (value.source != Source.SOURCE_UNSPECIFIED) size +=
            Source.ADAPTER.encodedSizeWithTag(2, value.source)
        if (value.line_item_count != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3,
            value.line_item_count)
        if (value.total_quantity != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4,
            value.total_quantity)
        if (value.cart_total_amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5,
            value.cart_total_amount)
        // Comparing against the empty string is what keeps an unset currency off the wire,
        // matching the OMIT_IDENTITY label.
        if (value.currency != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.currency)
        if (value.add_tap_count != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7,
            value.add_tap_count)
        if (value.remove_tap_count != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(8,
            value.remove_tap_count)
        if (value.clear_tap_count != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(9,
            value.clear_tap_count)
        if (value.set_quantity_count != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(10,
            value.set_quantity_count)
        if (value.layout !=
            StandalonePosProductCatalogLayoutEvent.Layout.LAYOUT_UNSPECIFIED) size +=
            StandalonePosProductCatalogLayoutEvent.Layout.ADAPTER.encodedSizeWithTag(11, value.layout)
        return size
      }

      // Writes set fields in ascending tag order and skips any field that holds its default.
      override fun encode(writer: ProtoWriter, `value`: StandalonePosProductCatalogCartEvent) {
        if (value.action != Action.ACTION_UNSPECIFIED) Action.ADAPTER.encodeWithTag(writer, 1,
            value.action)
        if (value.source != Source.SOURCE_UNSPECIFIED) Source.ADAPTER.encodeWithTag(writer, 2,
            value.source)
        if (value.line_item_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3,
            value.line_item_count)
        if (value.total_quantity != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4,
            value.total_quantity)
        if (value.cart_total_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5,
            value.cart_total_amount)
        if (value.currency != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.currency)
        if (value.add_tap_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7,
            value.add_tap_count)
        if (value.remove_tap_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8,
            value.remove_tap_count)
        if (value.clear_tap_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9,
            value.clear_tap_count)
        if (value.set_quantity_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10,
            value.set_quantity_count)
        if (value.layout !=
            StandalonePosProductCatalogLayoutEvent.Layout.LAYOUT_UNSPECIFIED)
                StandalonePosProductCatalogLayoutEvent.Layout.ADAPTER.encodeWithTag(writer, 11,
            value.layout)
        // Unknown bytes go last, after all known tags, so output from the two encode overloads
        // matches.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end toward the front. This overload therefore
      // writes unknownFields first and the tags from 11 down to 1, giving the same byte order as
      // the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: StandalonePosProductCatalogCartEvent) {
        writer.writeBytes(value.unknownFields)
        if (value.layout !=
            StandalonePosProductCatalogLayoutEvent.Layout.LAYOUT_UNSPECIFIED)
                StandalonePosProductCatalogLayoutEvent.Layout.ADAPTER.encodeWithTag(writer, 11,
            value.layout)
        if (value.set_quantity_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10,
            value.set_quantity_count)
        if (value.clear_tap_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9,
            value.clear_tap_count)
        if (value.remove_tap_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8,
            value.remove_tap_count)
        if (value.add_tap_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7,
            value.add_tap_count)
        if (value.currency != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.currency)
        if (value.cart_total_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5,
            value.cart_total_amount)
        if (value.total_quantity != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4,
            value.total_quantity)
        if (value.line_item_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3,
            value.line_item_count)
        if (value.source != Source.SOURCE_UNSPECIFIED) Source.ADAPTER.encodeWithTag(writer, 2,
            value.source)
        if (value.action != Action.ACTION_UNSPECIFIED) Action.ADAPTER.encodeWithTag(writer, 1,
            value.action)
      }

      // Starts every local at its default so tags absent from the input keep proto3 defaults. If a
      // tag appears more than once, the later value overwrites the earlier one.
      override fun decode(reader: ProtoReader): StandalonePosProductCatalogCartEvent {
        var action: Action = Action.ACTION_UNSPECIFIED
        var source: Source = Source.SOURCE_UNSPECIFIED
        var line_item_count: Int = 0
        var total_quantity: Int = 0
        var cart_total_amount: Long = 0L
        var currency: String = ""
        var add_tap_count: Int = 0
        var remove_tap_count: Int = 0
        var clear_tap_count: Int = 0
        var set_quantity_count: Int = 0
        var layout: StandalonePosProductCatalogLayoutEvent.Layout =
            StandalonePosProductCatalogLayoutEvent.Layout.LAYOUT_UNSPECIFIED
        // forEachTag loops until the message ends and returns the bytes collected by
        // addUnknownField and readUnknownField; any tag outside 1 to 11 is skipped into that
        // collection.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An enum number with no constant, such as 9 for tag 1, leaves action at
            // ACTION_UNSPECIFIED and stores tag 1 with varint 9 among the unknown fields. Encoding
            // the result then writes 9 again through unknownFields.
            1 -> try {
              action = Action.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> try {
              source = Source.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> line_item_count = ProtoAdapter.INT32.decode(reader)
            4 -> total_quantity = ProtoAdapter.INT32.decode(reader)
            5 -> cart_total_amount = ProtoAdapter.INT64.decode(reader)
            6 -> currency = ProtoAdapter.STRING.decode(reader)
            7 -> add_tap_count = ProtoAdapter.INT32.decode(reader)
            8 -> remove_tap_count = ProtoAdapter.INT32.decode(reader)
            9 -> clear_tap_count = ProtoAdapter.INT32.decode(reader)
            10 -> set_quantity_count = ProtoAdapter.INT32.decode(reader)
            11 -> try {
              layout = StandalonePosProductCatalogLayoutEvent.Layout.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return StandalonePosProductCatalogCartEvent(
          action = action,
          source = source,
          line_item_count = line_item_count,
          total_quantity = total_quantity,
          cart_total_amount = cart_total_amount,
          currency = currency,
          add_tap_count = add_tap_count,
          remove_tap_count = remove_tap_count,
          clear_tap_count = clear_tap_count,
          set_quantity_count = set_quantity_count,
          layout = layout,
          unknownFields = unknownFields
        )
      }

      // Keeps every declared field and clears only unknownFields, since none of the WireField
      // annotations here marks a field as redacted.
      override fun redact(`value`: StandalonePosProductCatalogCartEvent): StandalonePosProductCatalogCartEvent = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Lets callers write build { action = ...; currency = ... }, which applies the lambda to a
     * fresh Builder and then builds; being inline, it adds no lambda object.
     */
    inline fun build(body: Builder.() -> Unit): StandalonePosProductCatalogCartEvent =
        Builder().apply(body).build()
  }
}
