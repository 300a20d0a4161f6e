package com.sdk.preprocessing;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.As;
import com.talrolio.mpos.sdk.transaction.processing.Connect;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.sdk.pipeline.StageContext;

import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * CombinationInitializer is responsible for initializing the combination configuration
 * list and pairing each combination configuration with fresh pre-processing indicators.
 */
public final class CombinationInitializer implements DataSink {
  @Override
  public void execute(StageContext stageContext, Object o) {
    DataSink.DefaultImpls.execute(this, stageContext, (SdkContext) o);
  }

  @Override
  public void process(SdkContext sdkContext) {
    Object kernelResults = sdkContext.getBuilt();
    Connect transaction = (Connect) kernelResults;

    // Called before the loop appends one pair per configuration to transaction.Billing.
    transaction.Connect();

    // Pairs follow the order of transaction.Build. Each gets its own new As, so changes to one
    // pair in later stages do not reach another.
    for (CombinationConfiguration config : transaction.Build) {
      List<Pair<CombinationConfiguration, As>> combinationPairs =
          transaction.Billing;

      combinationPairs.add(
          TuplesKt.to(config, new As(null, false, false, false, false, false, 63, null))
      );
    }

    sdkContext.proceed();
  }
}
