/*
 * Runs pre-processing as a nested chain of nine stages over data supplied by the context provider,
 * then copies the resulting data back into the outer context's transaction. The chain is rebuilt
 * on each process call, so no stage instance is reused between runs. Stages are added in a fixed
 * order, so the status check and zero amount handlers sit after the initializer and reset stages
 * and before the limit checkers and the online requirement check.
 */
package com.core.preprocessingchain

import com.s.combination.CombinationInputFactory
import com.s.ee.ContextProvider
import com.s.ee.DataSink
import com.s.p.Stage
import com.s.p.StageChain
import com.s.ee.SdkContext
import com.sdk.preprocessing.ContactlessLimitChecker
import com.sdk.preprocessing.CvmLimitChecker
import com.sdk.preprocessing.FloorLimitChecker
import com.sdk.preprocessing.OnlineRequirementCheck
import com.sdk.preprocessing.CombinationInitializer
import com.sdk.preprocessing.QualifiersResetStage
import com.sdk.preprocessing.TerminalQualifiersStage
import com.core.preprocessing.StatusCheckHandler
import com.core.preprocessing.ZeroAmountHandler
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData

internal class PreprocessingStep private constructor(private val resultHandler: ContextProvider<PreProcessingData>) : DataSink<Any> {
    /**
     * The public constructor always uses CombinationInputFactory to make the chain's data.
     */
    constructor() : this(CombinationInputFactory() as ContextProvider<PreProcessingData>)

    override fun process(sdk: SdkContext<Any>) {
        val async = StageChain<SdkContext<PreProcessingData>>()
                .addStage(CombinationInitializer() as Stage<SdkContext<PreProcessingData>>)
                .addStage(QualifiersResetStage() as Stage<SdkContext<PreProcessingData>>)
                .addStage(StatusCheckHandler())
                .addStage(ZeroAmountHandler())
                .addStage(ContactlessLimitChecker() as Stage<SdkContext<PreProcessingData>>)
                .addStage(FloorLimitChecker() as Stage<SdkContext<PreProcessingData>>)
                .addStage(CvmLimitChecker() as Stage<SdkContext<PreProcessingData>>)
                .addStage(TerminalQualifiersStage() as Stage<SdkContext<PreProcessingData>>)
                .addStage(OnlineRequirementCheck() as Stage<SdkContext<PreProcessingData>>)
                .subscribe {
                    // The subscriber stores the final chain data as the outer transaction, then
                    // completes the nested context.
                    sdk.processingData().transaction = it.data
                    it.complete()
                }
        // Starts the chain inside sdk with resultHandler as its data source; the outer context
        // changes only in the subscriber above.
        sdk.runNested(resultHandler, async)
    }
}
