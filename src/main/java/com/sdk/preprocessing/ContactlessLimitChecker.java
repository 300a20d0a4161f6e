/*
 * Marks a combination declined when its reader contactless transaction limit is not above the
 * authorized amount. process walks every pair in the preprocessing indicators, only ever sets the
 * declined flag to true, and always proceeds.
 */
package com.sdk.preprocessing;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.sdk.model.Amount;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.p.Chain;

import kotlin.Pair;

/**
 * ContactlessLimitChecker verifies transaction amount against card reader
 * contactless transaction limits and flags combinations whose limit is reached.
 */
public final class ContactlessLimitChecker implements DataSink {

  @Override
  public final void handle(Chain stageContext, Object o) {
    DataSink.DefaultImpls.execute(this, stageContext, (SdkContext) o);
  }

  @Override
  public void process(SdkContext sdkContext) {
    sdkContext.getTransactionData();
    PreProcessingData transaction = (PreProcessingData) sdkContext.getData();

    for (Pair<CombinationConfiguration, PreProcessingIndicators> pair : transaction.getPreProcessingIndicators()) {
      CombinationConfiguration combination = pair.getFirst();
      PreProcessingIndicators indicators = pair.getSecond();
      Amount readerLimit = combination.getReaderContactlessTransactionLimit();

      // A limit equal to the amount counts as reached: limit 50.00 with amount 50.00 declines,
      // while amount 49.99 does not. A null limit never declines.
      if (readerLimit != null
          && readerLimit.getValue().compareTo(transaction.getTransactionData().getAmountAuthorized().getValue()) <= 0) {
        indicators.setDeclined(true);
      }
    }

    sdkContext.proceed();
  }
}
