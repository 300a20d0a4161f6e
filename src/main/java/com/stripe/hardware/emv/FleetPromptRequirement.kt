/*
 * Turns a fleet-code hex string read from an EMV card into typed fleet prompts, plus a count of
 * mandatory prompts whose identifier has no known type. The companion's from decodes the hex to
 * bytes and walks them three bytes at a time. From each step it builds a 7-bit field identifier,
 * maps it through the private identifier constants to a FleetPromptType, and reads the prompt's
 * flags from the same two bytes. NONE is the shared empty value. hasAnyRequirement only tests the
 * list, so a result holding only unrecognized mandatory prompts reports false.
 */
package com.stripe.hardware.emv

import com.stripe.misc.CardBrand

/**
 * Fleet prompts parsed from a fleet-code EMV TLV hex string.
 *
 * Each [FleetPrompt] indicates which identifier is expected at the pump and whether
 * the card also carries that identifier.
 *
 * This class is parsing mechanics only.
 */
public data class FleetPromptRequirement(
    val prompts: List<FleetPrompt>,
    val unrecognizedMandatoryPromptCount: Int = 0,
) {
    /** If any prompts, even optional, were found */
    public val hasAnyRequirement: Boolean get() = prompts.isNotEmpty()

    /**
     * The identifier constants below are the combined 7-bit values that from matches on, and the
     * lengths in their comments agree with FleetPromptType.maxLength.
     */
    public companion object {
        /** An empty sentinel instance, useful for comparison or default values */
        public val NONE: FleetPromptRequirement = FleetPromptRequirement(emptyList())

        // Field identifier values

        /** No prompt */
        private const val FIELD_NO_PROMPT = 0

        /** Generic device ID, 20 characters */
        private const val FIELD_GENERIC_ID = 1

        /** Vehicle ID, 17 characters */
        private const val FIELD_VEHICLE_ID = 2

        /** Vehicle tag, 20 characters */
        private const val FIELD_VEHICLE_TAG = 3

        /** Driver ID, 20 characters */
        private const val FIELD_DRIVER_ID = 4

        /** Odometer, 7 characters */
        private const val FIELD_ODOMETER = 5

        /** PO (Work Order) number, 35 characters */
        private const val FIELD_PO_NUMBER = 9

        /** Purchase Invoice number, 35 characters */
        private const val FIELD_INVOICE_NUMBER = 10

        /** Trip number, 35 characters */
        private const val FIELD_TRIP_NUMBER = 11

        /** Unit number, 35 characters */
        private const val FIELD_UNIT_NUMBER = 12

        /** Reefer hours, 35 characters */
        private const val FIELD_REEFER_HOURS = 13

        /** Zip/postal code, 12 characters */
        private const val FIELD_POSTAL_CODE = 15

        /** Replacement car, 35 characters */
        private const val FIELD_REPLACEMENT_CAR = 16

        /** Entered Data - Alphanumeric, 35 characters */
        private const val FIELD_ENTERED_DATA_ALPHANUMERIC = 17

        /** Entered Data - Numeric, 35 characters */
        private const val FIELD_ENTERED_DATA_NUMERIC = 19

        /** Trailer number, 35 characters */
        private const val FIELD_TRAILER = 24

        /** Employee number, 12 characters */
        private const val FIELD_EMPLOYEE = 39

        /** Additional fleet data 1, 20 characters */
        private const val FIELD_ADDITIONAL_1 = 91

        /** Additional fleet data 2, 20 characters */
        private const val FIELD_ADDITIONAL_2 = 124

        /**
         * Parses the fleet-code TLV hex string.
         *
         * The bytes are read as consecutive 3-byte triplets; a trailing partial triplet is ignored.
         * Returns null if the string is not valid hex or is shorter than one triplet.
         *
         * Triplet layout (byte 1 is not used):
         * - byte 0, bit 0: alphanumeric
         * - byte 0, bit 1: required
         * - byte 0, bit 2: PIN if `0`
         * - byte 0, bits 3-7: low 5 bits of the field identifier
         * - byte 2, bits 4-5: high 2 bits of the field identifier
         * - byte 2, bit 6: card has value
         * - byte 2, bit 7: Luhn prefix needed
         */
        public fun from(tlvHex: String, cardBrand: CardBrand?): FleetPromptRequirement? {
            // Integer division drops an odd trailing hex character, so "ABC" yields one byte; an
            // empty string gives zero bytes and is rejected by the length check below.
            val byteLength = tlvHex.length / 2
            // Any pair that does not parse as base 16 returns null from the whole call out of this
            // initializer, before the length check runs.
            val bytes = ByteArray(byteLength) { i ->
                try { tlvHex.substring(i * 2, i * 2 + 2).toInt(16).toByte() } catch (_: Exception) { return null }
            }

            // At least one 3-byte triplet is needed
            if (byteLength < 3) {
                return null
            }

            val prompts = mutableListOf<FleetPrompt>()
            var unrecognizedMandatoryPromptCount = 0

            // Steps i = 0, 3, 6 and so on while a full triplet remains: for 7 bytes the range is 0
            // until 5, so i takes 0 and 3 and the seventh byte is ignored.
            for (i in 0 until byteLength - 2 step 3) {
                val byte0 = bytes[i]
                // The value named byte1 is the triplet's third byte; the middle byte is never
                // read.
                val byte1 = bytes[i + 2]
                // Masking with 0xFF maps the signed Byte to 0..255 so the right shifts below bring
                // in no sign bits.
                val b0 = byte0.toInt() and 0xFF
                // Example: b0 = 0x22 (0010 0010) gives (0x22 shr 3) and 0x1F = 4, and b1 = 0x40
                // gives (0x40 shr 4) and 3 = 0, so fieldId is 4, a driver ID; identifier 91 would
                // need 27 in b0's top bits and 2 in b1's bits 4-5, as 27 or (2 shl 5) = 91.
                val b1 = byte1.toInt() and 0xFF

                // Field identifier: bits 3-7 of b0 as the low 5 bits, bits 4-5 of b1 as the high 2 bits
                val fieldId = ((b0 shr 3) and 0x1F) or (((b1 shr 4) and 0x03) shl 5)

                // For MASTERCARD, identifier 0 means "NO PROMPT" and the triplet is skipped.
                if (fieldId == FIELD_NO_PROMPT && cardBrand == CardBrand.MASTERCARD) {
                    // For any other brand, or a null brand, identifier 0 falls through to the else
                    // branch below and is counted if its required bit is set.
                    continue
                }

                // fieldId can be anything in 0..127; every value without a case here maps to null.
                val fieldType = when (fieldId) {
                    FIELD_GENERIC_ID -> FleetPromptType.GENERIC_ID
                    FIELD_VEHICLE_ID -> FleetPromptType.VEHICLE_ID
                    FIELD_VEHICLE_TAG -> FleetPromptType.VEHICLE_TAG
                    FIELD_DRIVER_ID -> FleetPromptType.DRIVER_ID
                    FIELD_ODOMETER -> FleetPromptType.ODOMETER
                    FIELD_EMPLOYEE -> FleetPromptType.EMPLOYEE_NUMBER
                    FIELD_PO_NUMBER -> FleetPromptType.PO_NUMBER
                    FIELD_INVOICE_NUMBER -> FleetPromptType.INVOICE_NUMBER
                    FIELD_TRIP_NUMBER -> FleetPromptType.TRIP_NUMBER
                    FIELD_UNIT_NUMBER -> FleetPromptType.UNIT_NUMBER
                    FIELD_REEFER_HOURS -> FleetPromptType.REEFER_HOURS
                    FIELD_POSTAL_CODE -> FleetPromptType.POSTAL_CODE
                    FIELD_REPLACEMENT_CAR -> FleetPromptType.REPLACEMENT_CAR
                    FIELD_ENTERED_DATA_ALPHANUMERIC -> FleetPromptType.ENTERED_DATA_ALPHANUMERIC
                    FIELD_ENTERED_DATA_NUMERIC -> FleetPromptType.ENTERED_DATA_NUMERIC
                    FIELD_TRAILER -> FleetPromptType.TRAILER_NUMBER
                    FIELD_ADDITIONAL_1 -> FleetPromptType.ADDITIONAL_DATA_1
                    FIELD_ADDITIONAL_2 -> FleetPromptType.ADDITIONAL_DATA_2
                    else -> null
                }

                // Continuing the example, 0x22 has bit 1 set, so required is true, and 0x40 has
                // bit 6 set, so cardHasValue is true.
                val required = (b0 shr 1) and 1 == 1
                val cardHasValue = (b1 shr 6) and 1 == 1
                // Unmapped identifiers never reach prompts; required ones are tallied and optional
                // ones are dropped without trace.
                if (fieldType == null) {
                    if (required) unrecognizedMandatoryPromptCount += 1
                    continue
                }

                // Prompts keep the input's triplet order. In the example, 0x22 has bits 2 and 0
                // clear, so isPin is true and isAlphaNumeric is false.
                prompts.add(
                    FleetPrompt(
                        type = fieldType,
                        isPin = (b0 shr 2) and 1 == 0,
                        required = required,
                        isAlphaNumeric = b0 and 1 == 1,
                        isLuhnPrefixNeeded = (b1 shr 7) and 1 == 1,
                        cardHasValue = cardHasValue
                    )
                )
            }

            // Input with valid triplets that are all skipped still returns a non-null result with
            // an empty list, which is distinct from the null returned for bad hex or short input.
            return FleetPromptRequirement(prompts, unrecognizedMandatoryPromptCount)
        }
    }
}
