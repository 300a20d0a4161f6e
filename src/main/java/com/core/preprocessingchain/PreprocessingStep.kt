package com.core.preprocessingchain

import com.core.pipeline.ChainBuilder
import com.s.ee.DataSink
import com.core.pipeline.ResultHandler
import com.s.ee.SdkContext
import com.core.preprocessing.AmountLimitStep
import com.sdk.preprocessing.CvmLimitChecker
import com.core.preprocessing.LimitEvaluationStep
import com.sdk.preprocessing.OnlineRequirementCheck
import com.core.preprocessing.PreprocessingEntryStep
import com.core.preprocessing.PreprocessingSetupStep
import com.core.preprocessing.QualifierUpdateStep
import com.core.preprocessing.StatusCheckHandler
import com.core.preprocessing.ZeroAmountHandler
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData

internal class PreprocessingStep private constructor(private val resultHandler: ResultHandler<PreProcessingData>) : DataSink {
    /**
     * The public constructor always uses PreprocessingResultHandler to handle the chain's result.
     */
    constructor() : this(PreprocessingResultHandler())

    override fun execute(sdk: SdkContext) {
        // Steps are added in this order, so StatusCheckHandler sets its flags before
        // ZeroAmountHandler and the limit checks run on the same candidates.
        val async = ChainBuilder<SdkContext>()
                .add(PreprocessingEntryStep())
                .add(PreprocessingSetupStep())
                .add(StatusCheckHandler())
                .add(ZeroAmountHandler())
                .add(AmountLimitStep())
                .add(LimitEvaluationStep())
                .add(CvmLimitChecker())
                .add(QualifierUpdateStep())
                .add(OnlineRequirementCheck())
                .subscribe {
                    // Publishes the finished preprocessing data to shared state before completing,
                    // so later stages can read the result.
                    sdk.state().preprocessingResult = it.data<PreProcessingData>()
                    it.complete()
                }
                .build()
        sdk.runChain(resultHandler, async)
    }
}
