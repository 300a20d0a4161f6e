/*
 * Holds transaction data and combination configurations for pre-processing. It also keeps a
 * mutable list pairing configurations with their indicators, which callers fill and
 * clearPreProcessingIndicators empties. Equality and hash use all three fields, so they change as
 * the list is mutated.
 */
package com.talrolio.mpos.sdk.transaction.processing

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.transaction.TransactionData

internal class PreProcessingData(

    val transactionData: TransactionData,
    val combinationConfigurations: List<CombinationConfiguration>
) {

    val preProcessingIndicators: MutableList<Pair<CombinationConfiguration, PreProcessingIndicators>> =
        mutableListOf()

    /**
     * Clears the collected pre-processing indicators
     */
    fun clearPreProcessingIndicators() {
        preProcessingIndicators.clear()
    }

    /**
     * super.toString() gives only the default identity string, so the indicator list is the only
     * content printed.
     */
    override fun toString(): String = super.toString() +
            "\npreProcessingIndicators=" + preProcessingIndicators.toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing runtime classes rejects null and subclasses.
        if (javaClass != other?.javaClass) {
            return false
        }
        other as PreProcessingData

        if (transactionData != other.transactionData) {
            return false
        }
        if (combinationConfigurations != other.combinationConfigurations) {
            return false
        }
        // Pairs are compared in order. PreProcessingIndicators is a data class, so only its
        // constructor properties count, not the three flags declared in its body.
        if (preProcessingIndicators != other.preProcessingIndicators) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = transactionData.hashCode()
        // Fields are combined in order with the multiplier 31, matching the fields compared in
        // equals.
        result = 31 * result + combinationConfigurations.hashCode()
        result = 31 * result + preProcessingIndicators.hashCode()
        return result
    }
}
