/*
 * For a zero authorized amount, marks each combination that does not allow offline zero-amount
 * handling as failed, choosing the failure flag from its zeroAmountAllowed setting, then proceeds.
 */
package com.core.preprocessing

import com.s.ee.DataSink
import com.s.ee.SdkContext
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators

internal class ZeroAmountHandler : DataSink<PreProcessingData> {
    override fun process(sdk: SdkContext<PreProcessingData>) {
        val processing = sdk.data
        sdk.transactionData
        processing.preProcessingIndicators.forEach { (config: CombinationConfiguration, indicator: PreProcessingIndicators) ->
            val terminalAllowed = config.zeroAmountAllowedForOfflineAllowed
            // The amount test does not depend on the combination, so it gives the same result on
            // every pass.
            val zeroAmountRequested = processing.transactionData.amountAuthorized.isEqualTo(0.0)
            if (zeroAmountRequested && terminalAllowed != true) {
                // Only an explicit false sets zeroAmountCheckFailed; true or null sets
                // amountZeroNoCvmSupportedFailed. For example, amount 0.0 with the offline flag
                // null and zeroAmountAllowed null sets the latter.
                when (config.zeroAmountAllowed) {
                    false -> indicator.zeroAmountCheckFailed = true
                    else -> indicator.amountZeroNoCvmSupportedFailed = true
                }
            }
        }
        sdk.proceed()
    }
}
