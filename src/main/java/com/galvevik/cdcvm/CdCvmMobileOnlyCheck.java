/*
 * Runs the mobile-only CD CVM path, where process feeds a three-stage chain (confirmation code,
 * mobile signature, mobile fallback) with data from a CdCvmMobileDataProvider. nextSeed is
 * separate from that path and keeps a cached random value in two static fields shared by all
 * instances.
 */
package com.galvevik.cdcvm;

import com.lorlatec.mobile.ConfirmationCodeStep;
import com.lorlatec.mobile.MobileFallbackStep;
import com.lorlatec.mobile.MobileSignatureStep;
import com.galvevik.flow.ChainBuilder;
import com.galvevik.flow.DataProvider;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.galvevik.pipeline.Chain;
import com.s.p.Stage;
import com.galvevik.terminal.CdCvmMobileDataProvider;
import com.galvevik.terminal.CdCvmMobileOnlyData;

import java.util.Random;

public final class CdCvmMobileOnlyCheck implements DataSink {

    public static int seed;
    public static int callCount;
    /**
     * Supplies the CdCvmMobileOnlyData snapshot the chain's stages work on. The private
     * constructor lets a different provider be injected.
     */
    private final DataProvider<CdCvmMobileOnlyData> provider;

    private CdCvmMobileOnlyCheck(DataProvider<CdCvmMobileOnlyData> provider) {
        this.provider = provider;
    }

    public CdCvmMobileOnlyCheck() {
        this((DataProvider) new CdCvmMobileDataProvider());
    }

    @Override
    public void handle(com.s.p.Chain chain, Object input) {
        DataSink.DefaultImpls.handle(this, chain, (SdkContext) input);
    }

    @Override
    public void process(SdkContext context) {
        // A new chain is built on every call, so no stage instance is shared between runs.
        ChainBuilder builder = new ChainBuilder<>()
                .add((Stage) new ConfirmationCodeStep())
                .add((Stage) new MobileSignatureStep())
                .add((Stage) new MobileFallbackStep());

        context.run(provider, (Chain) builder);
    }

    // Draws a new random value once every 8857922 calls and returns the cached one otherwise.
    public static int nextSeed() {
        // callCount is read before it is incremented, so the first call (count 0) always draws.
        // Calls 2 through 8857922 return the cached seed, and the next draw comes when count
        // reaches 8857922.
        int count = callCount;
        callCount = count + 1;
        if (count % 8857922 != 0) {
            return seed;
        }
        // The drawn value lies in the range from 0 up to, but not including, 1786017096.
        return seed = new Random().nextInt(1786017096);
    }
}
