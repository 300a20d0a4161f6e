package com.sdk.preprocessing;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.p.Chain;

import kotlin.Pair;

/**
 * Configures terminal transaction qualifiers for each combination based on
 * its pre-processing indicators.
 */
public final class TerminalQualifiersStage implements DataSink {

  @Override
  public final void handle(Chain stageContext, Object o) {
    DataSink.DefaultImpls.execute(this, stageContext, (SdkContext) o);
  }

  @Override
  public void process(SdkContext sdkContext) {
    PreProcessingData transaction = (PreProcessingData) sdkContext.getData();

    for (Pair<CombinationConfiguration, PreProcessingIndicators> pair : transaction.getPreProcessingIndicators()) {
      PreProcessingIndicators indicators = pair.getSecond();
      // Pairs whose getTerminalTransactionQualifiers() returns null are skipped entirely.
      TerminalTransactionQualifiers qualifiers = indicators.getTerminalTransactionQualifiers();

      if (qualifiers != null) {
        PreProcessingIndicators preIndicators = pair.getSecond();

        // For either trigger, an offline-only reader gets setDeclined(true) instead of the online
        // cryptogram flag. Both blocks may run, which repeats the same effect.
        if (preIndicators.getReaderContactlessFloorLimitExceeded() || preIndicators.getZeroAmountCheckFailed()) {
          if (qualifiers.isReaderOfflineOnly()) {
            preIndicators.setDeclined(true);
          } else {
            qualifiers.setOnlineCryptogramRequired(true);
          }
        }

        if (preIndicators.getAmountZeroNoCvmSupportedFailed()) {
          if (qualifiers.isReaderOfflineOnly()) {
            preIndicators.setDeclined(true);
          } else {
            qualifiers.setOnlineCryptogramRequired(true);
          }
        }

        if (preIndicators.getStatusCheckRequested()) {
          qualifiers.setOnlineCryptogramRequired(true);
        }

        // CVM required is set whenever getCvmRequired() returns true, whatever the reader mode.
        if (preIndicators.getCvmRequired()) {
          qualifiers.setCvmRequired(true);
        }
      }
    }

    sdkContext.proceed();
  }
}
