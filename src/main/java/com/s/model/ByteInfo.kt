package com.s.model

/** One byte of eight flags; Bit.FIRST is the lowest bit (b1), Bit.EIGHTH the highest (b8). */
class ByteInfo @JvmOverloads constructor(private var value: Byte = 0) {

    enum class Bit(val mask: Int) {
        FIRST(0x01), SECOND(0x02), THIRD(0x04), FOURTH(0x08),
        FIFTH(0x10), SIXTH(0x20), SEVENTH(0x40), EIGHTH(0x80)
    }

    fun isSet(bit: Bit): Boolean = value.toInt() and bit.mask != 0

    operator fun get(bit: Bit): Boolean = isSet(bit)

    operator fun set(bit: Bit, on: Boolean) {
        value = (if (on) value.toInt() or bit.mask else value.toInt() and bit.mask.inv()).toByte()
    }

    fun toByte(): Byte = value

    fun toByteArray(): ByteArray = byteArrayOf(value)

    fun clear() {
        value = 0
    }

    fun copy(): ByteInfo = ByteInfo(value)

    override fun equals(other: Any?): Boolean = other is ByteInfo && other.value == value

    override fun hashCode(): Int = value.toInt()
}
