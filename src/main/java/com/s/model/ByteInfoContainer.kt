package com.s.model

import com.s.dx.toHexString

/** A fixed number of flag bytes (count); missing bytes are zero, extra ones are dropped. */
open class ByteInfoContainer(byteInfoList: List<ByteInfo>, count: Int) {

    constructor(bytes: ByteArray?, count: Int) : this((bytes ?: ByteArray(0)).map { ByteInfo(it) }, count)

    val byteInfoList: List<ByteInfo> = List(count) { byteInfoList.getOrNull(it) ?: ByteInfo() }

    /** No flag is set. */
    fun isEmpty(): Boolean = byteInfoList.all { it.toByte().toInt() == 0 }

    fun toByteArray(): ByteArray = ByteArray(byteInfoList.size) { byteInfoList[it].toByte() }

    fun toHexString(): String = toByteArray().toHexString()

    fun clear() = byteInfoList.forEach { it.clear() }
}
