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
 * Resets terminal transaction qualifiers for each combination configuration.
 *
 * This stage creates a fresh copy of the terminal transaction qualifiers
 * and clears CVM and online cryptogram requirements.
 */
public final class QualifiersResetStage implements DataSink {

  @Override
  public final void handle(Chain stageContext, Object o) {
    DataSink.DefaultImpls.execute(this, stageContext, (SdkContext) o);
  }

  @Override
  public void process(SdkContext sdkContext) {
    PreProcessingData transaction = (PreProcessingData) sdkContext.getData();

    for (Pair<CombinationConfiguration, PreProcessingIndicators> pair : transaction.getPreProcessingIndicators()) {
      CombinationConfiguration combination = pair.getFirst();
      PreProcessingIndicators indicators = pair.getSecond();

      // Only the object returned by copy() is cleared and passed to setTerminalTransactionQualifiers, and the combination's
      // qualifiers are not written here. Null qualifiers leave the pair untouched.
      TerminalTransactionQualifiers originalQualifiers = combination.getTerminalTransactionQualifiers();
      if (originalQualifiers != null) {
        TerminalTransactionQualifiers qualifiers = originalQualifiers.copy();
        qualifiers.setCvmRequired(false);
        qualifiers.setOnlineCryptogramRequired(false);
        indicators.setTerminalTransactionQualifiers(qualifiers);
      }
    }

    sdkContext.proceed();
  }
}
