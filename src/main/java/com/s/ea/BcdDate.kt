/*
 * Wraps a BCD-coded year and month, with an optional day, and turns it into a Date on first use; a
 * two-byte value means the last day of that month. Each byte is read through its hex text, so 0x25
 * reads as 25. clear() reads the lazy date before wiping the bytes.
 */
package com.s.ea

import com.sdk.bytes.clear
import com.sdk.data.DataToStore
import com.s.dx.lazyNoSync
import com.s.dx.encode
import com.s.dx.parseHex
import com.s.dx.toHexString
import java.util.Calendar
import java.util.Date

class BcdDate(private val bcd: ByteArray?): DataToStore {
    private val yearIndex = 0
    private val monthIndex = 1
    private val dayIndex = 2
    private val baseYear = 2000
    private val dayBcdLength = 3
    private val monthBcdLength = 2
    private val monthSubtractor = 1

    /**
     * Formats both as two decimal digits and packs them as BCD: 25 and 7 give 25 07.
     */
    constructor(year: Int, month: Int) : this(
        parseHex(String.format("%02d%02d", year, month))
    )

    /** Year and month, each as the bytes a record holds them in (read as one unsigned number). */
    constructor(year: ByteArray, month: ByteArray) : this(encode(year), encode(month))

    private val date: Date? by lazyNoSync {
        // A null or other-sized bcd leaves the date null. The time of day stays the current one
        // from Calendar.getInstance.
        when (bcd?.size) {
            dayBcdLength -> {
                calendarOfYearAndMonth().apply {
                    set(Calendar.DAY_OF_MONTH, bcd!![dayIndex].toHexString().toInt())
                }
            }
            monthBcdLength -> {
                // Day is set to 1 before asking for the month's maximum, so today's day number
                // cannot roll a short month over into the next one.
                calendarOfYearAndMonth().apply {
                    set(Calendar.DAY_OF_MONTH, 1)
                    set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
                }
            }
            else -> null
        }?.time
    }

    // Calendar set to the year and month held in the first two BCD bytes.
    internal fun calendarOfYearAndMonth(): Calendar =
        Calendar.getInstance().apply {
            set(Calendar.YEAR, baseYear + bcd!![yearIndex].toHexString().toInt())
            set(Calendar.MONTH, bcd[monthIndex].toHexString().toInt() - monthSubtractor)
        }

    fun cachedDate() = date

    override fun toByteArray(): ByteArray = bcd?.copyOf() ?: byteArrayOf()

    /**
     * Reading date here computes it first if needed, so the Date object returned by cachedDate()
     * is the one zeroed.
     */
    override fun clear() {
        date?.time = 0
        bcd?.clear()
    }
}
