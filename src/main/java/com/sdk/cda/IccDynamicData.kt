package com.sdk.cda

import com.s.dr.ArraySlicer
import com.s.dx.toUnsignedInt

/**
 * The ICC dynamic data of a CDA signature: the ICC dynamic number (its length first, 2 to 8),
 * the cryptogram information data, the application cryptogram and the transaction data hash code.
 */
class IccDynamicData(val data: ByteArray, reader: ArraySlicer) {
    /** The ICC dynamic number length the data gives. */
    val firstValue: Int = if (data.isEmpty()) 0 else data[0].toUnsignedInt()

    /** The lengths an ICC dynamic number may have. */
    val allowedValues: List<Int> = (2..8).toList()

    val dynamicNumber: ByteArray = reader.slice(data, 1, 1 + firstValue)
    val checkValue: ByteArray = reader.slice(data, 1 + firstValue, 2 + firstValue)
    val cryptogram: ByteArray = reader.slice(data, 2 + firstValue, 10 + firstValue)
    val transactionDataHash: ByteArray = reader.slice(data, 10 + firstValue, 30 + firstValue)
}
