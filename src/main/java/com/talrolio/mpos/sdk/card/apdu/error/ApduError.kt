package com.talrolio.mpos.sdk.card.apdu.error

/** A command the card refused or did not answer: the response as it came (null: no response). */
open class ApduError(private val response: ByteArray?) {

    /** The two status bytes that end the response, or null without a full one. */
    val statusWord: ByteArray?
        get() = response?.takeIf { it.size >= 2 }?.copyOfRange(response.size - 2, response.size)

    /** The card gave nothing back. */
    fun isContentMissing(): Boolean = response == null || response.isEmpty()
}
