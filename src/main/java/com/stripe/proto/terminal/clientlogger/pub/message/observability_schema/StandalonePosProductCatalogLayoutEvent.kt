/*
 * Defines a Wire-based proto3 message that carries one enum field recording how a product catalog
 * is laid out. Instances are immutable, so changes go through newBuilder or copy, and the Builder
 * gathers a layout plus any retained unknown fields before build makes a new message. The
 * companion ADAPTER converts between the message and its wire bytes. It leaves the field out when
 * it holds LAYOUT_UNSPECIFIED, and it keeps unrecognised tags or enum numbers as unknown fields so
 * they survive a decode and re-encode.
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
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import okio.ByteString

/**
 * Represents the layout of the product catalog.
 */
public class StandalonePosProductCatalogLayoutEvent(
  /**
   * The layout of the product catalog.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.StandalonePosProductCatalogLayoutEvent${'$'}Layout#ADAPTER",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val layout: Layout = Layout.LAYOUT_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<StandalonePosProductCatalogLayoutEvent, StandalonePosProductCatalogLayoutEvent.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.layout = layout
    // Passing the retained unknown fields along lets build reproduce bytes that this class could
    // not interpret.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StandalonePosProductCatalogLayoutEvent) return false
    // Unknown fields count toward equality, so two messages with the same layout but different
    // retained bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (layout != other.layout) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class, and 0 means it has not been computed yet. A result
    // that happens to be 0 is simply recomputed on each call, which stays correct.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + layout.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += "layout=$layout"
    return result.joinToString(prefix = "StandalonePosProductCatalogLayoutEvent{", separator = ", ", postfix = "}")
  }

  /**
   * Arguments left out keep this message's current values, and the original is never changed.
   */
  public fun copy(layout: Layout = this.layout, unknownFields: ByteString = this.unknownFields):
      StandalonePosProductCatalogLayoutEvent = StandalonePosProductCatalogLayoutEvent(layout, unknownFields)

  public class Builder : Message.Builder<StandalonePosProductCatalogLayoutEvent, Builder>() {
    @JvmField
    public var layout: Layout = Layout.LAYOUT_UNSPECIFIED

    /**
     * The layout of the product catalog.
     */
    public fun layout(layout: Layout): Builder {
      this.layout = layout
      return this
    }

    public override fun build(): StandalonePosProductCatalogLayoutEvent =
        StandalonePosProductCatalogLayoutEvent(
      layout = layout,
      unknownFields = buildUnknownFields()
    )
  }

  /**
   * Represents the different layout options for the product catalog.
   */
  public enum class Layout(
    override val `value`: Int,
  ) : WireEnum {
    /**
     * Unspecified layout.
     */
    LAYOUT_UNSPECIFIED(0),
    /**
     * Grid layout.
     */
    LAYOUT_GRID(1),
    /**
     * List layout.
     */
    LAYOUT_LIST(2),
    /**
     * The semicolon ends the constant list so the companion object can follow inside the enum
     * body.
     */
    ;

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<Layout> = object : EnumAdapter<Layout>(
          Layout::class,
          Syntax.PROTO_3,
          LAYOUT_UNSPECIFIED
      
        ) {
        // A null from fromValue tells the enum adapter that the number has no constant, and decode
        // then catches the resulting EnumConstantNotFoundException.
        public override fun fromValue(`value`: Int): Layout? = Layout.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): Layout? = when (value) {
        // Only 0, 1 and 2 map to constants. Any other number, for example 3, gives null rather
        // than an error.
        0 -> LAYOUT_UNSPECIFIED
        1 -> LAYOUT_GRID
        2 -> LAYOUT_LIST
        else -> null
      }
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<StandalonePosProductCatalogLayoutEvent> = object : ProtoAdapter<StandalonePosProductCatalogLayoutEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      StandalonePosProductCatalogLayoutEvent::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.StandalonePosProductCatalogLayoutEvent", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      public override fun encodedSize(`value`: StandalonePosProductCatalogLayoutEvent): Int {
        var size = value.unknownFields.size
        // Under proto3 implicit presence the default contributes zero bytes. For example,
        // LAYOUT_GRID adds one tag byte plus a one-byte varint 1, which is 2 bytes.
        if (value.layout != Layout.LAYOUT_UNSPECIFIED) size += Layout.ADAPTER.encodedSizeWithTag(1, value.layout)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: StandalonePosProductCatalogLayoutEvent) {
        if (value.layout != Layout.LAYOUT_UNSPECIFIED) Layout.ADAPTER.encodeWithTag(writer, 1, value.layout)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end backward, so the steps run opposite to
      // the forward encode and the unknown fields still land after field 1.
      public override fun encode(writer: ReverseProtoWriter, `value`: StandalonePosProductCatalogLayoutEvent) {
        writer.writeBytes(value.unknownFields)
        if (value.layout != Layout.LAYOUT_UNSPECIFIED) Layout.ADAPTER.encodeWithTag(writer, 1, value.layout)
      }

      public override fun decode(reader: ProtoReader): StandalonePosProductCatalogLayoutEvent {
        var layout: Layout = Layout.LAYOUT_UNSPECIFIED
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last valid value wins because each one
            // overwrites layout.
            1 -> try {
              layout = Layout.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An unrecognised enum number is kept as a varint unknown field, and layout keeps
              // whatever value it held before, which is the default if none came earlier.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return StandalonePosProductCatalogLayoutEvent(
          layout = layout,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps the layout and drops only the retained unknown bytes.
      public override fun redact(`value`: StandalonePosProductCatalogLayoutEvent): StandalonePosProductCatalogLayoutEvent = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * The lambda configures a fresh Builder before build runs, so fields it leaves untouched keep
     * the Builder defaults.
     */
    public fun build(body: Builder.() -> Unit): StandalonePosProductCatalogLayoutEvent {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
