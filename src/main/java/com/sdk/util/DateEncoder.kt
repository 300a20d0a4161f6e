package com.sdk.util

import com.s.dx.parseHex
import java.util.Date

/** A date as EMV's YYMMDD, three BCD bytes. */
object DateEncoder {
    fun encode(date: Date): ByteArray = parseHex(DateFormats.formatDate(date))
}
