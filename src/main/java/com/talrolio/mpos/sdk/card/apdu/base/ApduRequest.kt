/*
 * Serialises an APDU request as the header bytes, then a data length byte, the data, and an
 * optional expected response length, and shows those bytes as hex in toString.
 */
package com.talrolio.mpos.sdk.card.apdu.base

import com.sdk.buffer.ByteArrayBuilder
import com.sdk.bytes.ByteConvertible
import com.s.dx.intToBytes

/**
 Holds an APDU (Application Protocol Data Unit) request.
 */
open class ApduRequest<Data>(
    private val commandHeader: RequestHeader,
    private val requestData: RequestData<Data>? = null,
    private val expectedResponseLength: Int? = null
) : ByteConvertible {
    /**
     * Formats this object as a hexadecimal String (ie: "01020304")
     */
    open fun toHexString(): String {
        return ByteConvertible.DefaultImpls.toHex(this)
    }

    public override fun toByteArray(): ByteArray {
        val byteData = requestData?.toByteArray()

        return ByteArrayBuilder()
            .append(commandHeader.toByteArray())
            .appendByte(byteData?.size?.toByte())
            .append(byteData)
            .append(expectedResponseLength?.let { intToBytes(it, 1) })
            .toByteArray()
    }

    override fun toString() = toHexString()
}
