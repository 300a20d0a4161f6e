package com.talrolio.mpos.sdk.transaction

import com.s.dx.toBcd
import com.s.ex.TransactionType
import com.sdk.model.Amount
import java.math.BigDecimal
import java.util.Currency
import java.util.Date

/** What the host asks for: type, amounts, currency and date of the transaction. */
data class TransactionData(
    val type: TransactionType,
    val amountAuthorized: Amount,
    val cashbackAmount: Amount?,
    val currency: Currency,
    val transactionDate: Date
) {
    /** Amount, authorised (n12): six BCD bytes in the currency's minor unit. */
    val emvAmountAuthorized: ByteArray
        get() = toEmvAmount(amountAuthorized)

    /** Amount, other (n12): the cashback, zero when there is none. */
    val emvCashbackAuthorized: ByteArray
        get() = toEmvAmount(cashbackAmount)

    private fun toEmvAmount(amount: Amount?): ByteArray =
        BigDecimal.valueOf(amount?.value ?: 0.0).toBcd(6, currency.defaultFractionDigits)
}
