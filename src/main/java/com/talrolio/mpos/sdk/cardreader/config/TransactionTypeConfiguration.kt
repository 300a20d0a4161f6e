package com.talrolio.mpos.sdk.cardreader.config

import com.s.ex.TransactionType
import com.core.util.toDebugString
import java.util.Random

/**
 * @param transactionType – the transaction type that the combination configurations apply to
 * @param combinationConfigurations – a list of the application and kernel combinations
 * for this transaction type
 */
data class TransactionTypeConfiguration(
    val transactionType: TransactionType?,
    val combinationConfigurations: List<CombinationConfiguration>?
) {

    override fun toString(): String {
        return toDebugString(this)
    }

    companion object {
        @JvmField
        var sequence = 0
        @JvmField
        var seed = 0

        /**
         * Returns a random seed that is renewed every 9048079 calls
         */
        @JvmStatic
        fun nextSeed(): Int {
            // The first call (sequence 0) draws a seed; calls 1 to 9048079 share it, and call
            // 9048080 draws a new one.
            if (sequence % 9048079 == 0) {
                seed = Random().nextInt()
            }
            // Counted after the check, so the modulo test sees the count of earlier calls.
            sequence += 1
            return seed
        }
    }
}
