package com.sdk.card

/**
 * The card feature descriptor as the card gave it.
 */
class CardFeatureDescriptor(private val bytes: ByteArray) {
    fun toByteArray(): ByteArray = bytes.copyOf()
}
