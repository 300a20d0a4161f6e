/*
 * Supplies a ProcessingConfig built from the preprocessing pairs in the session's processing data,
 * and keeps a static call counter that rate-limits CPU time sampling.
 */
package com.sdk.selection;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.sdk.config.ProcessingConfig;
import com.s.ee.ContextProvider;
import com.s.ee.SdkContext;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * ProcessingConfigLoader is responsible for loading the ProcessingConfig object.
 */
public final class ProcessingConfigLoader implements ContextProvider {
  public static int callCount;
  public static int cpuTime;

  @Override
  public Object provide(SdkContext sdkContext) {
    PreProcessingData transactionData = sdkContext.processingData().transaction;
    List<Pair<CombinationConfiguration, PreProcessingIndicators>> combinations;
    // A missing transaction or pair list becomes an empty list, so ProcessingConfig never receives
    // null here.
    if (transactionData == null || (combinations = transactionData.getPreProcessingIndicators()) == null) {
      combinations = CollectionsKt.emptyList();
    }

    return new ProcessingConfig(combinations, (byte) 0);
  }

  // Refreshes the cached CPU time only once every 5534443 calls.
  public static int sampleCpuTime() {
    int count = callCount;
    int remainder = count % 5534443;
    callCount = count + 1;
    if (remainder != 0) {
      return cpuTime;
    }
    // The first call sees a count of 0, whose remainder is 0, so it always samples and caches the
    // elapsed CPU time.
    return cpuTime = (int) android.os.Process.getElapsedCpuTime();
  }
}
