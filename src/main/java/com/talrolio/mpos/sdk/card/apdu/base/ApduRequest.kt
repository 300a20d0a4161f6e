package com.talrolio.mpos.sdk.card.apdu.base

import com.sdk.builder.ByteArrayBuilder
import com.sdk.bytes.ByteArrayConvertible
import com.sdk.codec.intToBytes

/**
 Holds an APDU (Application Protocol Data Unit) request.
 */
open class ApduRequest<Data>(
    private val commandHeader: RequestHeader,
    private val requestData: RequestData<Data>? = null,
    private val expectedResponseLength: Int? = null
) : ByteArrayConvertible {
    /**
     * Formats this object as a hexadecimal String (ie: "01020304")
     */
    open fun toHexString(): String {
        return toHex()
    }

    public override fun toByteArray(): ByteArray {
        val byteData = requestData?.toByteArray()

        // The order is header, data length, data, then expected length.
        return ByteArrayBuilder()
            .append(commandHeader.toByteArray())
            .appendLength(byteData?.size?.toByte())
            .append(byteData)
            .append(expectedResponseLength?.intToBytes())
            .build()
    }

    override fun toString() = toHexString()
}
