/*
 * Runs terminal action analysis as a pipeline step: the provider builds one
 * TerminalActionAnalysisData from the context, and five checks then inspect it in a nested run. A
 * static helper also hands out a random value that is redrawn only at fixed call intervals,
 * sharing its state across all instances.
 */
package com.sdk.analysis;

import com.sdk.analysischecks.AacCheck;
import com.sdk.analysischecks.ExpiredApplicationCheck;
import com.sdk.analysischecks.NotEffectiveYetCheck;
import com.sdk.analysischecks.OfflineAuthenticationCheck;
import com.sdk.analysischecks.TerminalFlagCheck;
import com.sdk.analysisdata.TerminalActionAnalysisData;
import com.sdk.analysisdata.TerminalActionAnalysisDataProvider;
import com.sdk.flow.DataProvider;
import com.s.ee.DataSink;
import com.sdk.flow.PipelineBuilder;
import com.s.ee.SdkContext;
import com.s.p.Chain;

import java.util.Random;

public final class SeedCounter implements DataSink {

    public static int seed;
    public static int counter;

    private final DataProvider<TerminalActionAnalysisData> dataProvider;

    private SeedCounter(DataProvider<TerminalActionAnalysisData> dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    public final void handle(Chain pipeline, Object input) {
        DataSink.DefaultImpls.dispatch(this, pipeline, (SdkContext) input);
    }

    public SeedCounter() {
        this(new TerminalActionAnalysisDataProvider());
    }

    @Override
    public void process(SdkContext context) {
        // Checks are registered in this order: cryptogram type, offline authentication, terminal
        // flags, expiry, not-yet-effective.
        context.runNested(dataProvider,
                new PipelineBuilder()
                        .add(new AacCheck())
                        .add(new OfflineAuthenticationCheck())
                        .add(new TerminalFlagCheck())
                        .add(new ExpiredApplicationCheck())
                        .add(new NotEffectiveYetCheck())
        );
    }

    // Draws a new random value only once every 9580299 calls; otherwise returns the cached one.
    public static int nextSeedValue() {
        // The first call sees counter 0 and draws, calls 2 to 9580299 return the cached seed, and
        // call 9580300 draws again; each draw lies from 0 to 1116458444.
        if (counter++ % 9580299 != 0) {
            return seed;
        }

        return seed = new Random().nextInt(1116458445);
    }
}
