package com.sdk.preprocessing;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.As;
import com.talrolio.mpos.sdk.transaction.processing.Connect;
import com.sdk.amount.Amount;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.sdk.pipeline.StageContext;

import kotlin.Pair;

/**
 * ContactlessLimitChecker verifies transaction amount against card reader
 * contactless transaction limits and flags combinations whose limit is reached.
 */
public final class ContactlessLimitChecker implements DataSink {

  @Override
  public void execute(StageContext stageContext, Object o) {
    DataSink.DefaultImpls.execute(this, stageContext, (SdkContext) o);
  }

  @Override
  public void process(SdkContext sdkContext) {
    sdkContext.getTransactionData();
    Connect transaction = (Connect) sdkContext.getBuilt();

    for (Pair<CombinationConfiguration, As> pair : transaction.Billing) {
      CombinationConfiguration combination = pair.getFirst();
      As indicators = pair.getSecond();
      Amount readerLimit = combination.getReaderContactlessTransactionLimit();

      if (readerLimit != null
          && readerLimit.getValue().compareTo(transaction.As.getAmountAuthorized().getValue()) <= 0) {
        indicators.Build(true);
      }
    }

    sdkContext.proceed();
  }
}
