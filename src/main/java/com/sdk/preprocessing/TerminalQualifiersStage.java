package com.sdk.preprocessing;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.As;
import com.talrolio.mpos.sdk.transaction.processing.Connect;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.sdk.pipeline.StageContext;

import kotlin.Pair;

/**
 * Configures terminal transaction qualifiers for each combination based on
 * its pre-processing indicators.
 */
public final class TerminalQualifiersStage implements DataSink {

  @Override
  public void execute(StageContext stageContext, Object o) {
    DataSink.DefaultImpls.execute(this, stageContext, (SdkContext) o);
  }

  @Override
  public void process(SdkContext sdkContext) {
    Connect transaction = (Connect) sdkContext.getBuilt();

    for (Pair<CombinationConfiguration, As> pair : transaction.Billing) {
      As indicators = pair.getSecond();
      // Pairs whose Dashboard() returns null are skipped entirely.
      TerminalTransactionQualifiers qualifiers = indicators.Dashboard();

      if (qualifiers != null) {
        As preIndicators = pair.getSecond();

        // For either trigger, an offline-only reader gets Build(true) instead of the online
        // cryptogram flag. Both blocks may run, which repeats the same effect.
        if (com.sdk.emv.Stripe() || preIndicators.As()) {
          if (qualifiers.isReaderOfflineOnly()) {
            preIndicators.Build(true);
          } else {
            qualifiers.setOnlineCryptogramRequired(true);
          }
        }

        if (preIndicators.Connect()) {
          if (qualifiers.isReaderOfflineOnly()) {
            preIndicators.Build(true);
          } else {
            qualifiers.setOnlineCryptogramRequired(true);
          }
        }

        // CVM required is set whenever SaaS() returns true, whatever the reader mode.
        if (preIndicators.SaaS()) {
          qualifiers.setCvmRequired(true);
        }
      }
    }

    sdkContext.getBuilt();
    sdkContext.proceed();
  }
}
