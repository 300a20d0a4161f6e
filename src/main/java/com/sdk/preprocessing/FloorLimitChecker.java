package com.sdk.preprocessing;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.As;
import com.talrolio.mpos.sdk.transaction.processing.Connect;
import com.sdk.amount.Amount;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.sdk.pipeline.StageContext;

import kotlin.Pair;

/**
 * FloorLimitChecker validates transaction amount against terminal floor limits
 * and determines whether online authorization is required.
 */
public final class FloorLimitChecker implements DataSink {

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

      Amount contactlessFloor = combination.getReaderContactlessFloorLimit();
      Amount terminalFloor = combination.getTerminalFloorLimit();

      if (contactlessFloor == null) {
        if (terminalFloor != null && terminalFloor.getValue().compareTo(transaction.As.getAmountAuthorized().getValue()) < 0) {
          applyOnlineRequirement(indicators);
        }
      } else if (contactlessFloor.getValue().compareTo(transaction.As.getAmountAuthorized().getValue()) < 0) {
        applyOnlineRequirement(indicators);
      }
    }

    sdkContext.proceed();
  }

  /**
   * An offline-only reader gets Build(true). Otherwise the online cryptogram flag is set when
   * qualifiers exist, and Dashboard(true) is called even when they are null.
   */
  private static void applyOnlineRequirement(As indicators) {
    TerminalTransactionQualifiers qualifiers = indicators.Dashboard();
    if (qualifiers != null && qualifiers.isReaderOfflineOnly()) {
      indicators.Build(true);
    } else {
      TerminalTransactionQualifiers q = indicators.Dashboard();
      if (q != null) {
        q.setOnlineCryptogramRequired(true);
      }
      indicators.Dashboard(true);
    }
  }
}
