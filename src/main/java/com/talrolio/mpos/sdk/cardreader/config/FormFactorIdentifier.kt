/*
 * Gives named boolean access to bits 5 to 8 of the first byte and bits 1 to 4 of the last byte of
 * an eight-entry ByteInfo list kept by ByteInfoContainer. The two ByteInfo entries are looked up
 * once at construction. Every getter and setter then goes straight to them, so writes change the
 * entries held in byteInfoList. The secondary constructors turn raw bytes or a hex string into
 * that list. copy() builds a new instance from each entry's copy().
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.s.model.ByteInfoContainer
import com.s.model.ByteInfo
import com.s.dx.parseHex

class FormFactorIdentifier(private val byteList: List<ByteInfo> = emptyList()) :
    ByteInfoContainer(byteList, 8) {

    /**
     * index of the first byte
     */
    private var byteInfoIndexInitialTechnology = 0

    /**
     * index of the last (8th) byte
     */
    private val byteInfoIndexTerminalTechnology = 7

    /**
     * These hold references to the list's ByteInfo objects rather than values, and reading index 7
     * needs byteInfoList to have at least eight entries when the object is built.
     */
    private val terminalTechnology: ByteInfo = byteInfoList.get(byteInfoIndexTerminalTechnology)
    private val initialTechnology: ByteInfo = byteInfoList.get(byteInfoIndexInitialTechnology)

    /* Last byte, bits 1-4 */
    var lastByteBit1: Boolean
        get() = terminalTechnology[ByteInfo.Bit.FIRST]
        set(value) {
            terminalTechnology[ByteInfo.Bit.FIRST] = value
        }

    var lastByteBit2: Boolean
        get() = terminalTechnology[ByteInfo.Bit.SECOND]
        set(value) {
            terminalTechnology[ByteInfo.Bit.SECOND] = value
        }

    var lastByteBit3: Boolean
        get() = terminalTechnology[ByteInfo.Bit.THIRD]
        set(value) {
            terminalTechnology[ByteInfo.Bit.THIRD] = value
        }

    var lastByteBit4: Boolean
        get() = terminalTechnology[ByteInfo.Bit.FOURTH]
        set(value) {
            terminalTechnology[ByteInfo.Bit.FOURTH] = value
        }

    /* First byte, bits 5-8 */
    var firstByteBit8: Boolean
        get() = initialTechnology[ByteInfo.Bit.EIGHTH]
        set(value) {
            initialTechnology[ByteInfo.Bit.EIGHTH] = value
        }

    var firstByteBit7: Boolean
        get() = initialTechnology[ByteInfo.Bit.SEVENTH]
        set(value) {
            initialTechnology[ByteInfo.Bit.SEVENTH] = value
        }

    var firstByteBit6: Boolean
        get() = initialTechnology[ByteInfo.Bit.SIXTH]
        set(value) {
            initialTechnology[ByteInfo.Bit.SIXTH] = value
        }

    var firstByteBit5: Boolean
        get() = initialTechnology[ByteInfo.Bit.FIFTH]
        set(value) {
            initialTechnology[ByteInfo.Bit.FIFTH] = value
        }

    /**
     * Wraps each byte in its own ByteInfo in the same order, with the list sized up front to the
     * byte count.
     */
    constructor(bytes: ByteArray) : this(ArrayList<ByteInfo>(bytes.size).apply {
        bytes.forEach { add(ByteInfo(it)) }
    })

    constructor(hexString: String) : this(parseHex(hexString))

    fun copy() =
        FormFactorIdentifier(byteInfoList.map { it.copy() })
}
