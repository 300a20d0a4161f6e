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
 * CvmLimitChecker evaluates transaction amount against CVM (Cardholder Verification Method)
 * limits and flags combinations whose CVM required limit is reached.
 */
public final class CvmLimitChecker implements DataSink {

  @Override
  public void execute(StageContext stageContext, Object o) {
    DataSink.DefaultImpls.execute(this, stageContext, (SdkContext) o);
  }

  @Override
  public void process(SdkContext sdkContext) {
    Connect transaction = (Connect) sdkContext.getBuilt();
    sdkContext.getTransactionData();

    for (Pair<CombinationConfiguration, As> pair : transaction.Billing) {
      As indicators = pair.getSecond();
      Amount cvmLimit = pair.getFirst().getReaderCvmRequiredLimit();

      if (cvmLimit != null
          && cvmLimit.getValue().compareTo(transaction.As.getAmountAuthorized().getValue()) <= 0) {
        indicators.Billing(true);
      }
    }

    sdkContext.proceed();
  }
}
