package com.sdk.preprocessing;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.p.Chain;

import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * CombinationInitializer is responsible for initializing the combination configuration
 * list and pairing each combination configuration with fresh pre-processing indicators.
 */
public final class CombinationInitializer implements DataSink {
  @Override
  public final void handle(Chain stageContext, Object o) {
    DataSink.DefaultImpls.execute(this, stageContext, (SdkContext) o);
  }

  @Override
  public void process(SdkContext sdkContext) {
    Object kernelResults = sdkContext.getBuilt();
    PreProcessingData transaction = (PreProcessingData) kernelResults;

    // Called before the loop appends one pair per configuration to the preprocessing indicators.
    transaction.clearPreProcessingIndicators();

    // Pairs follow the configurations' order. Each gets new PreProcessingIndicators, so changes to one
    // pair in later stages do not reach another.
    for (CombinationConfiguration config : transaction.getCombinationConfigurations()) {
      List<Pair<CombinationConfiguration, PreProcessingIndicators>> combinationPairs =
          transaction.getPreProcessingIndicators();

      combinationPairs.add(
          TuplesKt.to(config, new PreProcessingIndicators())
      );
    }

    sdkContext.proceed();
  }
}
