package com.stripe.hardware.emv

import com.stripe.misc.CardBrand
import com.stripe.paymentcollection.fleet.toFleetPromptTlvHex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FleetPromptCodecTest {
    @Test
    fun parsesPromptTripletsAndEncodesAnswers() {
        // Driver ID (required, numeric, not PIN); vehicle ID the card holds; a no-prompt triplet.
        val requirement = FleetPromptRequirement.from("260000170040000000", CardBrand.MASTERCARD)!!
        assertEquals(
            listOf(
                FleetPrompt(FleetPromptType.DRIVER_ID, false, true, false, false, false),
                FleetPrompt(FleetPromptType.VEHICLE_ID, false, true, true, false, true),
            ),
            requirement.prompts,
        )
        // Identifier 0 is a prompt only for other brands; required (bit 1) and unknown, it is counted.
        assertEquals(1, FleetPromptRequirement.from("020000", null)!!.unrecognizedMandatoryPromptCount)
        assertNull(FleetPromptRequirement.from("26zz00", null))
        assertNull(FleetPromptRequirement.from("2600", null))

        assertEquals(
            "DF4303443432",
            mapOf(FleetPromptType.DRIVER_ID to "D42", FleetPromptType.ODOMETER to "123", FleetPromptType.GENERIC_ID to "")
                .toFleetPromptTlvHex(),
        )
    }
}
