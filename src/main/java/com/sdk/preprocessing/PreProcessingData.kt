/*
 * Pairs a nullable processing state with nullable indicators; TagCheckStep casts its context data
 * to this type.
 */
package com.sdk.preprocessing

import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators
import com.sdk.state.ProcessingState
import com.sdk.util.ToStringFormatter

data class PreProcessingData(@JvmField val state: ProcessingState?,
                             @JvmField val processing: PreProcessingIndicators?) {

    override fun toString(): String = ToStringFormatter.format(this)
}
