package com.sdk.gpoflow;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.s.p.Chain;
import com.s.p.Stage;
import com.s.ee.ContextProvider;
import com.s.ee.DataSink;
import com.s.p.StageChain;
import com.s.ee.SdkContext;
import com.sdk.gporesult.GpoResultProducer;
import com.sdk.options.ProcessingOptionsResponse;
import com.sdk.tagcheck.TagLengthCheck;

import kotlin.ranges.IntRange;

public final class GpoResponseFlow implements DataSink {
    public static int cachedMaxMemory;
    public static int sampleCounter;

    /**
     * These are byte lengths for the exact-length checks below; each is used as IntRange(n, n).
     */
    private final int sampleInterval = 2;
    private final int min = 2;
    private final int max = 1;
    private final int getSafeMemoryRatio = 2;

    @Override
    public final void handle(Chain chain, Object obj) {
        DataSink.DefaultImpls.process(this, chain, (SdkContext) obj);
    }

    @Override
    public final void process(SdkContext context) {
        ProcessingOptionsResponse build = context.getProcessingData().gpoResponse;
        // Without a stored GPO response there is nothing to validate, so the flow aborts.
        if (build == null) {
            context.abort();
        } else {
            // Success or error handling runs first. Then the checks apply: interchange profile 2
            // bytes, ATC 2, issuer application data any length, cryptogram information data 1, CPR
            // 2. The outcome indicator is set last.
            context.runNested((ContextProvider) new GpoResultProducer(build), new StageChain<>().addStage((Stage) new com.sdk.gpovalidation.GpoValidationSink()).addStage((Stage) new TagLengthCheck(EmvTag.APPLICATION_INTERCHANGE_PROFILE, new IntRange(this.sampleInterval, this.sampleInterval))).addStage((Stage) new TagLengthCheck(EmvTag.APPLICATION_TRANSACTION_COUNTER_ATC, new IntRange(this.min, this.min))).addStage((Stage) new TagLengthCheck(EmvTag.ISSUER_APPLICATION_DATA)).addStage((Stage) new TagLengthCheck(EmvTag.CRYPTOGRAM_INFORMATION_DATA, new IntRange(this.max, this.max))).addStage((Stage) new TagLengthCheck(EmvTag.CARD_PROCESSING_REQUIREMENTS_CPR, new IntRange(this.getSafeMemoryRatio, this.getSafeMemoryRatio))).addStage((Stage) new com.sdk.gpooutcome.OutcomeIndicatorStep()));
        }
    }

    // Refreshes the cached value only once every 6535358 calls.
    public static int sampleMaxMemory() {
        // The first call, with the counter at 0, always reads Runtime. Until then cachedMaxMemory
        // is 0.
        int i = sampleCounter;
        int it = i % 6535358;
        sampleCounter = i + 1;
        if (it != 0) {
            return cachedMaxMemory;
        }
        Runtime runtime = Runtime.getRuntime();
        int i2 = (int) Math.min(runtime.maxMemory(), (long) Integer.MAX_VALUE);
        cachedMaxMemory = i2;
        return i2;
    }
}
