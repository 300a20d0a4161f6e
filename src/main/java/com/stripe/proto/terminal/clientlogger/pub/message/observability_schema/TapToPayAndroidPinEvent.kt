/*
 * Defines a proto3 event recording one step of a PIN flow: which phase it was in, which trigger
 * started it, how it ended, plus optional reason and ID strings. Instances are immutable; the
 * nested Builder, copy and newBuilder all produce new instances, and the companion ADAPTER turns
 * them into bytes and back. Phase, trigger and the three strings are dropped from the wire when
 * they hold their zero value, while outcome is nullable, so an absent outcome can be told apart
 * from OUTCOME_UNSPECIFIED. Enum numbers this code does not know are kept as unknown fields rather
 * than lost.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Observability event describing PIN collection in Tap to Pay on Android: which PIN flow was
 * triggered, whether the attempt was requested or finished, and how it ended.
 */
class TapToPayAndroidPinEvent(
  phase: Phase = Phase.PHASE_UNSPECIFIED,
  trigger: Trigger = Trigger.TRIGGER_UNSPECIFIED,
  outcome: Outcome? = null,
  failure_reason: String = "",
  intent_id: String = "",
  pin_attempt_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TapToPayAndroidPinEvent, TapToPayAndroidPinEvent.Builder>(ADAPTER, unknownFields) {
  /**
   * Because of OMIT_IDENTITY, PHASE_UNSPECIFIED is never written, so a decoder cannot tell an
   * unset phase from one set to zero.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.TapToPayAndroidPinEvent${'$'}Phase#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  val phase: Phase = phase

  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.TapToPayAndroidPinEvent${'$'}Trigger#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  @JvmField
  val trigger: Trigger = trigger

  /**
   * Has no OMIT_IDENTITY label: null means the field is absent, and any non-null value, including
   * OUTCOME_UNSPECIFIED, is written to the wire.
   */
  @field:WireField(
    tag = 3,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.TapToPayAndroidPinEvent${'$'}Outcome#ADAPTER",
    schemaIndex = 2,
  )
  @JvmField
  val outcome: Outcome? = outcome

  /**
   * An empty string is treated as unset and is not encoded; the JSON name is the camel-case form.
   */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "failureReason",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  @JvmField
  val failure_reason: String = failure_reason

  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "intentId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  @JvmField
  val intent_id: String = intent_id

  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "pinAttemptId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  @JvmField
  val pin_attempt_id: String = pin_attempt_id

  /**
   * Copies every field and the unknown-field bytes, so calling build() without changes yields an
   * instance equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.phase = phase
    builder.trigger = trigger
    builder.outcome = outcome
    builder.failure_reason = failure_reason
    builder.intent_id = intent_id
    builder.pin_attempt_id = pin_attempt_id
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown fields take part in equality, so two events with the same known fields but different
   * preserved bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TapToPayAndroidPinEvent) return false
    if (unknownFields != other.unknownFields) return false
    if (phase != other.phase) return false
    if (trigger != other.trigger) return false
    if (outcome != other.outcome) return false
    if (failure_reason != other.failure_reason) return false
    if (intent_id != other.intent_id) return false
    if (pin_attempt_id != other.pin_attempt_id) return false
    return true
  }

  /**
   * Caches the result in the inherited hashCode field, where 0 means not yet computed; a result
   * that happens to be 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + phase.hashCode()
      result = result * 37 + trigger.hashCode()
      // A null outcome adds 0, which keeps it distinct from a set outcome only through the enum's
      // own hash.
      result = result * 37 + (outcome?.hashCode() ?: 0)
      result = result * 37 + failure_reason.hashCode()
      result = result * 37 + intent_id.hashCode()
      result = result * 37 + pin_attempt_id.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Strings go through sanitize before printing; unknown fields are left out of the text.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """phase=$phase"""
    result += """trigger=$trigger"""
    // Leaves outcome out of the text when it is null, so toString shows whether it was set.
    if (outcome != null) result += """outcome=$outcome"""
    result += """failure_reason=${sanitize(failure_reason)}"""
    result += """intent_id=${sanitize(intent_id)}"""
    result += """pin_attempt_id=${sanitize(pin_attempt_id)}"""
    return result.joinToString(prefix = "TapToPayAndroidPinEvent{", separator = ", ", postfix = "}")
  }

  /**
   * Omitted arguments keep this instance's values, including its unknown fields.
   */
  fun copy(
    phase: Phase = this.phase,
    trigger: Trigger = this.trigger,
    outcome: Outcome? = this.outcome,
    failure_reason: String = this.failure_reason,
    intent_id: String = this.intent_id,
    pin_attempt_id: String = this.pin_attempt_id,
    unknownFields: ByteString = this.unknownFields,
  ): TapToPayAndroidPinEvent = TapToPayAndroidPinEvent(phase, trigger, outcome, failure_reason,
      intent_id, pin_attempt_id, unknownFields)

  /**
   * Starts with the same defaults as the constructor; the fields are public and mutable, and each
   * setter returns the builder for chaining.
   */
  class Builder : Message.Builder<TapToPayAndroidPinEvent, Builder>() {
    @JvmField
    var phase: Phase = Phase.PHASE_UNSPECIFIED

    @JvmField
    var trigger: Trigger = Trigger.TRIGGER_UNSPECIFIED

    @JvmField
    var outcome: Outcome? = null

    @JvmField
    var failure_reason: String = ""

    @JvmField
    var intent_id: String = ""

    @JvmField
    var pin_attempt_id: String = ""

    /**
     * Whether the event marks that PIN collection was requested or that it has finished.
     */
    fun phase(phase: Phase): Builder {
      this.phase = phase
      return this
    }

    /**
     * Which PIN flow was triggered.
     */
    fun trigger(trigger: Trigger): Builder {
      this.trigger = trigger
      return this
    }

    /**
     * How the PIN flow ended.
     */
    fun outcome(outcome: Outcome?): Builder {
      this.outcome = outcome
      return this
    }

    /**
     * Human-readable reason for a failed or canceled PIN flow.
     */
    fun failure_reason(failure_reason: String): Builder {
      this.failure_reason = failure_reason
      return this
    }

    /**
     * ID of the intent that produced this event.
     */
    fun intent_id(intent_id: String): Builder {
      this.intent_id = intent_id
      return this
    }

    /**
     * ID of the PIN attempt this event belongs to.
     */
    fun pin_attempt_id(pin_attempt_id: String): Builder {
      this.pin_attempt_id = pin_attempt_id
      return this
    }

    // Attaches any unknown fields collected on this builder, such as those copied in by
    // newBuilder.
    override fun build(): TapToPayAndroidPinEvent = TapToPayAndroidPinEvent(
      phase = phase,
      trigger = trigger,
      outcome = outcome,
      failure_reason = failure_reason,
      intent_id = intent_id,
      pin_attempt_id = pin_attempt_id,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    /**
     * Length-delimited proto3 adapter; the type URL and source path are metadata for Wire and do
     * not affect the byte layout.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<TapToPayAndroidPinEvent> = object :
        ProtoAdapter<TapToPayAndroidPinEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      TapToPayAndroidPinEvent::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.TapToPayAndroidPinEvent", 
      PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      // Must agree byte for byte with encode. Example: phase REQUESTED costs 2 bytes (tag key 8,
      // value 1), and failure_reason "abc" costs 5 (key, length 3, three bytes), so those two
      // alone give 7.
      override fun encodedSize(`value`: TapToPayAndroidPinEvent): Int {
        var size = value.unknownFields.size
        if (value.phase != Phase.PHASE_UNSPECIFIED) size +=
            Phase.ADAPTER.encodedSizeWithTag(1, value.phase)
        if (value.trigger != Trigger.TRIGGER_UNSPECIFIED) size +=
            Trigger.ADAPTER.encodedSizeWithTag(2, value.trigger)
        // Not guarded: Wire counts nothing for a null value, and a non-null OUTCOME_UNSPECIFIED
        // still costs 2 bytes.
        size += Outcome.ADAPTER.encodedSizeWithTag(3, value.outcome)
        if (value.failure_reason != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(4, value.failure_reason)
        if (value.intent_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5,
            value.intent_id)
        if (value.pin_attempt_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6,
            value.pin_attempt_id)
        return size
      }

      // Writes fields in ascending tag order and skips zero-valued ones, then appends the
      // preserved unknown bytes after them.
      override fun encode(writer: ProtoWriter, `value`: TapToPayAndroidPinEvent) {
        if (value.phase != Phase.PHASE_UNSPECIFIED) Phase.ADAPTER.encodeWithTag(writer, 1,
            value.phase)
        if (value.trigger != Trigger.TRIGGER_UNSPECIFIED) Trigger.ADAPTER.encodeWithTag(writer, 2,
            value.trigger)
        // A null outcome writes nothing; any non-null value is written, which is why this call has
        // no guard.
        Outcome.ADAPTER.encodeWithTag(writer, 3, value.outcome)
        if (value.failure_reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.failure_reason)
        if (value.intent_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.intent_id)
        if (value.pin_attempt_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.pin_attempt_id)
        // Re-emits bytes kept from decoding, so values this version could not read pass through
        // unchanged.
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer prepends, so steps run in the opposite order to the forward encode:
      // unknown fields first, then tags 6 down to 1. The finished bytes come out in the same order
      // as the forward version.
      override fun encode(writer: ReverseProtoWriter, `value`: TapToPayAndroidPinEvent) {
        writer.writeBytes(value.unknownFields)
        if (value.pin_attempt_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.pin_attempt_id)
        if (value.intent_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.intent_id)
        if (value.failure_reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.failure_reason)
        Outcome.ADAPTER.encodeWithTag(writer, 3, value.outcome)
        if (value.trigger != Trigger.TRIGGER_UNSPECIFIED) Trigger.ADAPTER.encodeWithTag(writer, 2,
            value.trigger)
        if (value.phase != Phase.PHASE_UNSPECIFIED) Phase.ADAPTER.encodeWithTag(writer, 1,
            value.phase)
      }

      // Locals start at the same defaults the encoder omits, so a field missing from the input
      // decodes to its zero value, or to null for outcome.
      override fun decode(reader: ProtoReader): TapToPayAndroidPinEvent {
        var phase: Phase = Phase.PHASE_UNSPECIFIED
        var trigger: Trigger = Trigger.TRIGGER_UNSPECIFIED
        var outcome: Outcome? = null
        var failure_reason: String = ""
        var intent_id: String = ""
        var pin_attempt_id: String = ""
        // Handles one tag per entry; if a tag repeats, the later value overwrites the earlier one.
        // The returned bytes hold everything routed to the unknown-field path.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An enum number with no constant, such as phase 7, leaves phase at its default and
            // stores the raw number under tag 1 as a varint unknown field, so re-encoding keeps
            // it.
            1 -> try {
              phase = Phase.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> try {
              trigger = Trigger.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> try {
              outcome = Outcome.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Strings are read as UTF-8 length-delimited values; no enum-style recovery is needed
            // here.
            4 -> failure_reason = ProtoAdapter.STRING.decode(reader)
            5 -> intent_id = ProtoAdapter.STRING.decode(reader)
            6 -> pin_attempt_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Built through the constructor, the same path as Builder.build, so decoded and hand-built
        // events compare equal when their fields and unknown bytes match.
        return TapToPayAndroidPinEvent(
          phase = phase,
          trigger = trigger,
          outcome = outcome,
          failure_reason = failure_reason,
          intent_id = intent_id,
          pin_attempt_id = pin_attempt_id,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are removed; phase, trigger, outcome and all three strings stay as
      // they are.
      override fun redact(`value`: TapToPayAndroidPinEvent): TapToPayAndroidPinEvent =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs the lambda on a fresh Builder and then calls build(), so any field the lambda does not
     * set keeps its default.
     */
    inline fun build(body: Builder.() -> Unit): TapToPayAndroidPinEvent = Builder().apply(body).build()
  }

  /**
   * Each constant carries its wire number in value; PHASE_UNSPECIFIED (0) is the identity that the
   * message encoder skips.
   */
  enum class Phase(
    override val `value`: Int,
  ) : WireEnum {
    PHASE_UNSPECIFIED(0),
    /**
     * A new PIN attempt has started
     */
    REQUESTED(1),
    /**
     * PIN attempt is over
     */
    FINISHED(2),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Phase> = object : EnumAdapter<Phase>(
        Phase::class, 
        PROTO_3, 
        PHASE_UNSPECIFIED
      ) {
        // Delegates to the companion lookup; a null result is what makes the adapter throw
        // EnumConstantNotFoundException, which decode above catches.
        override fun fromValue(`value`: Int): Phase? = Phase.fromValue(value)
      }

      /**
       * Maps a wire number back to a constant, returning null for any number outside 0 to 2.
       */
      @JvmStatic
      fun fromValue(`value`: Int): Phase? = when (value) {
        0 -> PHASE_UNSPECIFIED
        1 -> REQUESTED
        2 -> FINISHED
        else -> null
      }
    }
  }

  /**
   * Same pattern as Phase: TRIGGER_UNSPECIFIED (0) is the skipped identity, and numbers outside 0
   * to 2 are unknown.
   */
  enum class Trigger(
    override val `value`: Int,
  ) : WireEnum {
    TRIGGER_UNSPECIFIED(0),
    /**
     * Kernel Online PIN
     */
    KERNEL_ONLINE_PIN(1),
    /**
     * SCA
     */
    SCA(2),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Trigger> = object : EnumAdapter<Trigger>(
        Trigger::class, 
        PROTO_3, 
        TRIGGER_UNSPECIFIED
      ) {
        override fun fromValue(`value`: Int): Trigger? = Trigger.fromValue(value)
      }

      /**
       * Returns null for numbers other than 0, 1 or 2, for example 5, so the adapter reports the
       * value as unknown.
       */
      @JvmStatic
      fun fromValue(`value`: Int): Trigger? = when (value) {
        0 -> TRIGGER_UNSPECIFIED
        1 -> KERNEL_ONLINE_PIN
        2 -> SCA
        else -> null
      }
    }
  }

  /**
   * Unlike the other two enums, OUTCOME_UNSPECIFIED is still encoded when it is set explicitly,
   * because the outcome field has no OMIT_IDENTITY label.
   */
  enum class Outcome(
    override val `value`: Int,
  ) : WireEnum {
    OUTCOME_UNSPECIFIED(0),
    /**
     * PIN collected
     */
    COLLECTED(1),
    /**
     * PIN attempt ended without collecting the PIN
     */
    FAILED(2),
    /**
     * The flow was canceled
     */
    CANCELED(3),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Outcome> = object : EnumAdapter<Outcome>(
        Outcome::class, 
        PROTO_3, 
        OUTCOME_UNSPECIFIED
      ) {
        override fun fromValue(`value`: Int): Outcome? = Outcome.fromValue(value)
      }

      /**
       * Recognises 0 to 3; any other number, such as 4, gives null and ends up as an unknown field
       * under tag 3.
       */
      @JvmStatic
      fun fromValue(`value`: Int): Outcome? = when (value) {
        0 -> OUTCOME_UNSPECIFIED
        1 -> COLLECTED
        2 -> FAILED
        3 -> CANCELED
        else -> null
      }
    }
  }
}
