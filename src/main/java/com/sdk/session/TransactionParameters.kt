/*
 * Immutable set of inputs for one transaction. Only the qualifiers and the enabled flag are public
 * fields; the other values stay private and appear only through toString.
 */
package com.sdk.session

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.s.ex.TransactionType
import com.sdk.model.Amount
import com.sdk.util.ToStringFormatter
import java.util.Currency

/**
 * In a data class, the generated equals and hashCode compare the ByteArray amountBytes by
 * reference, so two copies with equal bytes are unequal.
 */
data class TransactionParameters(@JvmField val qualifiers: TerminalTransactionQualifiers?,
                                 private val primaryAmount: Amount?,
                                 private val secondaryAmount: Amount?,
                                 private val label: String?,
                                 private val currency: Currency?,
                                 private val terminalId: String?,
                                 private val transactionType: TransactionType?,
                                 private val amountBytes: ByteArray?,
                                 @JvmField val enabled: Boolean) {

    override fun toString(): String = ToStringFormatter.format(this)
}
