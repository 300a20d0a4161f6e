/*
 * Splits a record at its first carriage return: the bytes before it form the prefix, and the bytes
 * after it give a BcdDate. Both are computed once, on first use.
 */
package com.s.ea

import com.sdk.bytes.clear
import com.s.ds.Clearable
import com.s.dx.lazyNoSync
import com.s.dx.slice
import com.s.dx.stringOf
import com.s.dx.unwrap

class DelimitedRecord(data: ByteArray?) : Clearable {

    // carriage return
    private val delimiter: Byte = 13
    private val raw: ByteArray = data?.unwrap() ?: byteArrayOf()
    private val stringStartIndexInclusive: Int = 2
    private val stringEndIndexExclusive: Int = 3

    private val prefix: ByteArray by lazyNoSync {
        val index = raw.indexOf(delimiter)
        if (index >= 0) {
            // from inclusive into exclusive
            raw.copyOfRange(fromIndex = 0, toIndex = index)
        } else byteArrayOf()
    }

    fun prefixBytes() = prefix

    /**
     * Without a delimiter, index is -1 and the result is null. A delimiter at 4 slices the year at
     * (5, 6) and the month at (7, 8).
     */
    val parsed by lazyNoSync {
        val index = raw.indexOf(delimiter)
        val fidoIndex = index + 1
        if (fidoIndex > 0) {
            BcdDate(
                raw.slice(fidoIndex, index + 2),
                raw.slice(stringStartIndexInclusive + fidoIndex, fidoIndex + stringEndIndexExclusive)
            )
        } else null
    }

    override fun toString(): String = stringOf(this)

    /**
     * prefix is read first, which computes it from raw if needed, before raw is cleared.
     */
    override fun clear(){
        prefix.clear()
        raw.clear()
    }
}
