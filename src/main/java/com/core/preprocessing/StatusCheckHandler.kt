/*
 * Walks each combination's indicator and flags a status check request when that combination
 * supports it and the authorized amount equals 1.0, then passes control on.
 */
package com.core.preprocessing

import com.s.ee.DataSink
import com.s.ee.SdkContext
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators

internal class StatusCheckHandler : DataSink<PreProcessingData> {
    private val amountThreshold: Double = 1.0

    override fun process(sdk: SdkContext<PreProcessingData>) {
        val processing = sdk.data
        processing.preProcessingIndicators.forEach { (config: CombinationConfiguration, indicator: PreProcessingIndicators) ->
            val statuscheck = config.statusCheckSupported == true
            // A null statusCheckSupported counts as unsupported, and only an amount equal to the
            // 1.0 threshold requests a status check.
            if (statuscheck && processing.transactionData.amountAuthorized.isEqualTo(amountThreshold)) {
                // Only ever sets the flag to true; an indicator that is already true is never
                // cleared here.
                indicator.statusCheckRequested = true
            }
        }
        // Runs once after the loop, so the chain continues even when there are no combinations or
        // no matches.
        sdk.proceed()
    }
}
