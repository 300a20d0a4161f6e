/*
 * Flags cardholder verification as required on each combination whose reader CVM required limit is
 * at or below the authorized amount, then always proceeds. Flags are only set to true here, never
 * cleared.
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
 * CvmLimitChecker evaluates transaction amount against CVM (Cardholder Verification Method)
 * limits and flags combinations whose CVM required limit is reached.
 */
public final class CvmLimitChecker implements DataSink {

  @Override
  public final void handle(Chain stageContext, Object o) {
    DataSink.DefaultImpls.execute(this, stageContext, (SdkContext) o);
  }

  @Override
  public void process(SdkContext sdkContext) {
    PreProcessingData transaction = (PreProcessingData) sdkContext.getData();
    sdkContext.getTransactionData();

    for (Pair<CombinationConfiguration, PreProcessingIndicators> pair : transaction.getPreProcessingIndicators()) {
      PreProcessingIndicators indicators = pair.getSecond();
      Amount cvmLimit = pair.getFirst().getReaderCvmRequiredLimit();

      // compareTo <= 0 makes equality count: limit 30.00 with amount 30.00 sets cvmRequired, and a
      // null limit leaves the flag as it was.
      if (cvmLimit != null
          && cvmLimit.getValue().compareTo(transaction.getTransactionData().getAmountAuthorized().getValue()) <= 0) {
        indicators.setCvmRequired(true);
      }
    }

    sdkContext.proceed();
  }
}
