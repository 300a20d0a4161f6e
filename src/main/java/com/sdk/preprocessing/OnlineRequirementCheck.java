/*
 * Decides whether the pre-processing flow continues: it proceeds when at least one combination
 * pair is not declined, and skips when every pair is declined or there are none.
 */
package com.sdk.preprocessing;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.p.Chain;

import java.util.Collection;

import kotlin.Pair;

/**
 * OnlineRequirementCheck proceeds when at least one combination has not
 * been flagged during pre-processing, and skips otherwise.
 */
public final class OnlineRequirementCheck implements DataSink {
  @Override
  public final void handle(Chain stageContext, Object o) {
    DataSink.DefaultImpls.execute(this, stageContext, (SdkContext) o);
  }

  @Override
  public void process(SdkContext sdkContext) {
    PreProcessingData transactionData = (PreProcessingData) sdkContext.getData();
    Iterable<Pair<CombinationConfiguration, PreProcessingIndicators>> combinationPairs = transactionData.getPreProcessingIndicators();
    boolean hasOnlineRequirement = false;

    // An empty collection skips the loop, so hasOnlineRequirement stays false and the flow skips;
    // the loop stops at the first undeclined pair.
    if (!(combinationPairs instanceof Collection) || !((Collection) combinationPairs).isEmpty()) {
      for (Pair<CombinationConfiguration, PreProcessingIndicators> pair : combinationPairs) {
        PreProcessingIndicators indicators = pair.getSecond();
        if (!indicators.getDeclined()) {
          hasOnlineRequirement = true;
          break;
        }
      }
    }

    // Example: three pairs, two declined and one not, give proceed; three declined give skip.
    if (hasOnlineRequirement) {
      sdkContext.proceed();
    } else {
      sdkContext.skip();
    }

  }
}
