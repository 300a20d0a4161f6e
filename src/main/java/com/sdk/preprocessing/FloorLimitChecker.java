/*
 * Checks every combination pair against its floor limit. When the authorized amount is over the
 * floor, applyOnlineRequirement either declines an offline-only reader or marks online processing.
 * The pass always ends with proceed, whatever the outcome for each pair.
 */
package com.sdk.preprocessing;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.sdk.model.Amount;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.p.Chain;

import kotlin.Pair;

/**
 * FloorLimitChecker validates transaction amount against terminal floor limits
 * and determines whether online authorization is required.
 */
public final class FloorLimitChecker implements DataSink {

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

      Amount contactlessFloor = combination.getReaderContactlessFloorLimit();
      Amount terminalFloor = combination.getTerminalFloorLimit();

      // The reader contactless floor limit takes precedence; the terminal floor limit is consulted
      // only when it is null, and a pair with neither is left alone.
      if (contactlessFloor == null) {
        if (terminalFloor != null && terminalFloor.getValue().compareTo(transaction.getTransactionData().getAmountAuthorized().getValue()) < 0) {
          applyOnlineRequirement(indicators);
        }
      } else if (contactlessFloor.getValue().compareTo(transaction.getTransactionData().getAmountAuthorized().getValue()) < 0) {
        // The comparison is strict: a floor of 100.00 with an amount of 100.00 passes, while
        // 100.01 exceeds it and triggers the online requirement.
        applyOnlineRequirement(indicators);
      }
    }

    sdkContext.proceed();
  }

  /**
   * An offline-only reader gets setDeclined(true). Otherwise the online cryptogram flag is set when
   * qualifiers exist, and setReaderContactlessFloorLimitExceeded(true) is called even when they are
   * null.
   */
  private static void applyOnlineRequirement(PreProcessingIndicators indicators) {
    // Null qualifiers rule out the decline branch, so such a pair is always treated as
    // online-capable.
    TerminalTransactionQualifiers qualifiers = indicators.getTerminalTransactionQualifiers();
    if (qualifiers != null && qualifiers.isReaderOfflineOnly()) {
      indicators.setDeclined(true);
    } else {
      TerminalTransactionQualifiers q = indicators.getTerminalTransactionQualifiers();
      if (q != null) {
        q.setOnlineCryptogramRequired(true);
      }
      indicators.setReaderContactlessFloorLimitExceeded(true);
    }
  }
}
