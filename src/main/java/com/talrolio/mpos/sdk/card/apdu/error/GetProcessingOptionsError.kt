package com.talrolio.mpos.sdk.card.apdu.error

/** The card's refusal of GET PROCESSING OPTIONS. */
class GetProcessingOptionsError(response: ByteArray?) : ApduError(response) {
    /**
     * Status word '6986', command not allowed: the card asks for the cardholder's verification on
     * the device first. The answer says nothing of a display, so both checks read the same word.
     */
    fun isErrorCommandNotAllowedDisplayNotPresent(): Boolean = isCommandNotAllowed()

    fun isErrorCommandNotAllowedDisplayPresent(): Boolean = isCommandNotAllowed()

    private fun isCommandNotAllowed(): Boolean =
        statusWord?.let { it[0] == 0x69.toByte() && it[1] == 0x86.toByte() } ?: false
}
