package com.sdk.preprocessing;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.As;
import com.talrolio.mpos.sdk.transaction.processing.Connect;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.sdk.pipeline.StageContext;

import java.util.Collection;

import kotlin.Pair;

/**
 * OnlineRequirementCheck proceeds when at least one combination has not
 * been flagged during pre-processing, and skips otherwise.
 */
public final class OnlineRequirementCheck implements DataSink {
  @Override
  public void execute(StageContext stageContext, Object o) {
    DataSink.DefaultImpls.execute(this, stageContext, (SdkContext) o);
  }

  @Override
  public void process(SdkContext sdkContext) {
    Connect transactionData = (Connect) sdkContext.getBuilt();
    Iterable<Pair<CombinationConfiguration, As>> combinationPairs = transactionData.Billing;
    boolean hasOnlineRequirement = false;

    // The Collection test only avoids iterating an empty collection. The result is the same as
    // plain iteration.
    if (!(combinationPairs instanceof Collection) || !((Collection) combinationPairs).isEmpty()) {
      for (Pair<CombinationConfiguration, As> pair : combinationPairs) {
        As indicators = pair.getSecond();
        if (!indicators.Billing()) {
          hasOnlineRequirement = true;
          break;
        }
      }
    }

    if (hasOnlineRequirement) {
      sdkContext.getBuilt();
      sdkContext.proceed();
    } else {
      sdkContext.skip();
    }

  }
}
