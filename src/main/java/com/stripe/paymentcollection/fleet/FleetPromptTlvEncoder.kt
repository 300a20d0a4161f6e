package com.stripe.paymentcollection.fleet

import com.stripe.hardware.emv.FleetPromptType

/**
 * Serializes a map of Fleet prompt types → text strings into a concatenated TLV hex string.
 *
 * Each entry is encoded as `<tagHex><lengthHex><valueHex>` using the prompt type's tag.
 * Entries without a tag or with empty values are skipped.
 */
internal fun Map<FleetPromptType, String>.toFleetPromptTlvHex(): String =
  entries
    .mapNotNull { (promptType, text) ->
      val tag = promptType.tag ?: return@mapNotNull null
      if (text.isEmpty()) return@mapNotNull null
      encodeTlv(tag, text)
    }
    .joinToString("")

private fun encodeTlv(
  tagHex: String,
  value: String,
): String {
  // The length counts UTF-8 bytes, not characters.
  val valueBytes = value.encodeToByteArray()
  val lengthHex = berLength(valueBytes.size)
  // Masking with 0xFF maps negative bytes to 0–255, so a UTF-8 byte of -61 prints as "C3".
  val valueHex = valueBytes.joinToString("") { hexByte(it.toInt() and 0xFF) }
  return "${tagHex.uppercase()}$lengthHex$valueHex"
}

/** Encodes a byte length as a BER-TLV length field (1–3 bytes). */
private fun berLength(size: Int): String =
  when {
    // Lengths below 0x80 fit in one byte. 200 gives "81C8" and 300 gives "82012C".
    size < 0x80 -> hexByte(size)
    size <= 0xFF -> "81${hexByte(size)}"
    else -> "82${hexByte(size shr 8)}${hexByte(size and 0xFF)}"
  }

private fun hexByte(value: Int): String = value.toString(16).padStart(2, '0').uppercase()
