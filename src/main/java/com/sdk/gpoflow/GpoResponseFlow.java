/*
 * Checks the stored GPO response in a nested chain whose data is a GpoResult built from that
 * response. Overall validation runs first, then length checks on the AIP, ATC, issuer application
 * data, CID and CPR tags, and the outcome indicator step runs last. With no stored response the
 * context aborts instead. A separate static helper caches the runtime's maximum memory and
 * refreshes it on a fixed call count.
 */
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

    private final int aipLength = 2;
    private final int atcLength = 2;
    private final int cidLength = 1;
    private final int cprLength = 2;

    @Override
    public final void handle(Chain chain, Object obj) {
        DataSink.DefaultImpls.process(this, chain, (SdkContext) obj);
    }

    @Override
    public final void process(SdkContext context) {
        ProcessingOptionsResponse build = context.getProcessingData().gpoResponse;
        // A null gpoResponse means there is no response to check, so the flow aborts rather than
        // entering the nested chain.
        if (build == null) {
            context.abort();
        } else {
            // Fixed lengths use single-value ranges: IntRange(2, 2) accepts only a 2-byte AIP.
            // Issuer application data gets no range argument.
            context.runNested((ContextProvider) new GpoResultProducer(build), new StageChain<>().addStage((Stage) new com.sdk.gpovalidation.GpoValidationSink()).addStage((Stage) new TagLengthCheck(EmvTag.APPLICATION_INTERCHANGE_PROFILE, new IntRange(this.aipLength, this.aipLength))).addStage((Stage) new TagLengthCheck(EmvTag.APPLICATION_TRANSACTION_COUNTER_ATC, new IntRange(this.atcLength, this.atcLength))).addStage((Stage) new TagLengthCheck(EmvTag.ISSUER_APPLICATION_DATA)).addStage((Stage) new TagLengthCheck(EmvTag.CRYPTOGRAM_INFORMATION_DATA, new IntRange(this.cidLength, this.cidLength))).addStage((Stage) new TagLengthCheck(EmvTag.CARD_PROCESSING_REQUIREMENTS_CPR, new IntRange(this.cprLength, this.cprLength))).addStage((Stage) new com.sdk.gpooutcome.OutcomeIndicatorStep()));
        }
    }

    // Refreshes the cached value only once every 6535358 calls.
    public static int sampleMaxMemory() {
        int count = sampleCounter;
        int remainder = count % 6535358;
        sampleCounter = count + 1;
        if (remainder != 0) {
            return cachedMaxMemory;
        }
        Runtime runtime = Runtime.getRuntime();
        // The cap at Integer.MAX_VALUE keeps the long-to-int cast from wrapping.
        int maxMemory = (int) Math.min(runtime.maxMemory(), (long) Integer.MAX_VALUE);
        cachedMaxMemory = maxMemory;
        return maxMemory;
    }
}
