package com.sdk.cda

import com.s.dr.ArraySlicer
import com.s.dx.toUnsignedInt
import com.s.oda.ResponseHeader

/**
 * The signed dynamic application data as recovered with the ICC public key: header 6A, format,
 * hash algorithm, ICC dynamic data (with its length), padding, 20-byte hash, trailer BC. Fields
 * past the end of short data read as zeros.
 */
class RecoveredDynamicData(
    private val data: ByteArray,
    private val reader: ArraySlicer,
    private val dataStorageRequested: Boolean
) : ResponseHeader {
    private var offset = 0

    private fun read(length: Int): ByteArray =
        reader.slice(data, offset, offset + length.coerceAtLeast(0)).also { offset += length.coerceAtLeast(0) }

    private val header: ByteArray = read(1)
    val dataFormat: ByteArray = read(1)
    val hashAlgorithm: ByteArray = read(1)
    val dynamicDataLength: ByteArray = read(1)
    val dynamicData: IccDynamicData = IccDynamicData(read(dynamicDataLength[0].toUnsignedInt()), reader)
    val padding: ByteArray = read(data.size - offset - 21)
    val hash: ByteArray = read(20)
    private val trailer: ByteArray = read(1)

    override fun tag(): ByteArray = header

    override fun first(): ByteArray = dataFormat

    override fun value(): ByteArray = trailer
}
