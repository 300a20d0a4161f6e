/*
 * Maps an EMV tag string to a TLV built from a TransactionData field, and caches a CPU time
 * reading. The TLV value is an encoded field or a raw one. The CPU time is re-read only once per
 * counter cycle.
 */
package com.sdk.tlv

import android.os.Process
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.sdk.util.DateEncoder
import com.sdk.util.NumericEncoder

@JvmField
var cachedCpuTime = 0

@JvmField
var cpuTimeCallCount = 0

fun buildTlv(data: TransactionData, tag: String): Tlv? {
    return when (tag) {
        // Both currency tags get the same value, with the numeric code passed to NumericEncoder
        // along with 2.
        EmvTag.AMOUNT_REFERENCE_CURRENCY.tag(),
        EmvTag.TRANSACTION_CURRENCY_CODE.tag() -> {
            Tlv(tag, NumericEncoder.encode(data.currency.numericCode, 2))
        }
        // The binary and numeric cashback tags take the same raw value; nothing here converts
        // between the formats.
        EmvTag.AMOUNT_OTHER_BINARY.tag() -> {
            Tlv(EmvTag.AMOUNT_OTHER_BINARY.tag(), data.emvCashbackAuthorized)
        }
        EmvTag.AMOUNT_OTHER_NUMERIC.tag() -> {
            Tlv(EmvTag.AMOUNT_OTHER_NUMERIC.tag(), data.emvCashbackAuthorized)
        }
        EmvTag.AMOUNT_AUTHORISED_BINARY.tag() -> {
            Tlv(EmvTag.AMOUNT_AUTHORISED_BINARY.tag(), data.emvAmountAuthorized)
        }
        EmvTag.AMOUNT_AUTHORISED_NUMERIC.tag() -> {
            Tlv(EmvTag.AMOUNT_AUTHORISED_NUMERIC.tag(), data.emvAmountAuthorized)
        }
        EmvTag.TRANSACTION_TYPE.tag() -> {
            Tlv(EmvTag.TRANSACTION_TYPE.tag(), data.type.emvValue)
        }
        EmvTag.TRANSACTION_DATE.tag() -> {
            Tlv(EmvTag.TRANSACTION_DATE.tag(), DateEncoder.encode(data.transactionDate))
        }
        else -> null
    }
}

// Returns the cached CPU time, refreshing it once every 6919658 calls.
fun currentCpuTime(): Int {
    // The counter starts at 0, so the first call reads the time. The millisecond Long from
    // getElapsedCpuTime is cut to Int. Unlike currentTid, this method takes no lock.
    if (cpuTimeCallCount++ % 6919658 == 0) {
        cachedCpuTime = Process.getElapsedCpuTime().toInt()
    }
    return cachedCpuTime
}
