package com.sdk.date

import java.util.Calendar
import java.util.Date

/**
 * A card date element (YYMMDD in BCD, as in the effective and expiration dates): date is its start,
 * or null when the element is missing or is no real date.
 */
class EffectiveDate(private val content: ByteArray?) {

    val date: Date?
        get() {
            val bytes = content?.takeIf { it.size == 3 } ?: return null
            val (year, month, day) = bytes.map { ((it.toInt() shr 4) and 0xF) * 10 + (it.toInt() and 0xF) }
            val calendar = Calendar.getInstance().apply {
                isLenient = false
                clear()
                set(2000 + year, month - 1, day)
            }
            return runCatching { calendar.time }.getOrNull()
        }
}
