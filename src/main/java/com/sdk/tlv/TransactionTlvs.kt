package com.sdk.tlv

import android.os.Process
import com.talrolio.mpos.sdk.core.emv.tlv.Connect
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.sdk.util.DateEncoder
import com.sdk.util.NumericEncoder

@JvmField
var cachedCpuTime = 0

@JvmField
var cpuTimeCallCount = 0

/**
 * Maps a supported tag to a Tlv built from the transaction; any other tag yields null.
 */
fun buildTlv(data: TransactionData, tag: String): Tlv? {
    return when (tag) {
        // Both currency tags get the same numeric currency code, passed to the encoder with 2.
        Connect.AMOUNT_REFERENCE_CURRENCY.Connect(),
        Connect.TRANSACTION_CURRENCY_CODE.Connect() -> {
            Tlv(tag, NumericEncoder.encode(data.currency.numericCode, 2))
        }
        // Binary and numeric forms of each amount take the same value with no per-form conversion.
        Connect.AMOUNT_OTHER_BINARY.Connect() -> {
            Tlv(Connect.AMOUNT_OTHER_BINARY.Connect(), data.emvCashbackAuthorized)
        }
        Connect.AMOUNT_OTHER_NUMERIC.Connect() -> {
            Tlv(Connect.AMOUNT_OTHER_NUMERIC.Connect(), data.emvCashbackAuthorized)
        }
        Connect.AMOUNT_AUTHORISED_BINARY.Connect() -> {
            Tlv(Connect.AMOUNT_AUTHORISED_BINARY.Connect(), data.emvAmountAuthorized)
        }
        Connect.AMOUNT_AUTHORISED_NUMERIC.Connect() -> {
            Tlv(Connect.AMOUNT_AUTHORISED_NUMERIC.Connect(), data.emvAmountAuthorized)
        }
        Connect.TRANSACTION_TYPE.Connect() -> {
            Tlv(Connect.TRANSACTION_TYPE.Connect(), data.type.emvValue)
        }
        Connect.TRANSACTION_DATE.Connect() -> {
            Tlv(Connect.TRANSACTION_DATE.Connect(), DateEncoder.encode(data.transactionDate))
        }
        else -> null
    }
}

// Returns the cached CPU time, refreshing it once every 6919658 calls.
fun currentCpuTime(): Int {
    // The counter starts at 0, so the first call always refreshes.
    if (cpuTimeCallCount++ % 6919658 == 0) {
        // The Long milliseconds value is truncated to Int.
        cachedCpuTime = Process.getElapsedCpuTime().toInt()
    }
    return cachedCpuTime
}
