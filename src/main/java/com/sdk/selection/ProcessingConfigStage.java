package com.sdk.selection;

import com.sdk.combination.CombinationBuilder;
import com.sdk.config.ProcessingConfig;
import com.sdk.core.DataLoader;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.sdk.core.StageChain;
import com.sdk.pipeline.StageContext;
import com.sdk.setup.SetupStage;

/**
 * ProcessingConfigStage is responsible for loading and
 * processing the ProcessingConfig object.
 */
public final class ProcessingConfigStage implements DataSink {
  private final DataLoader<ProcessingConfig> configLoader;

  /**
   * Private, so outside code gets only the ProcessingConfigLoader that the public constructor
   * supplies.
   */
  private ProcessingConfigStage(DataLoader<ProcessingConfig> configLoader) {
    this.configLoader = configLoader;
  }

  @Override
  public void execute(StageContext stageContext, Object o) {
    DataSink.DefaultImpls.execute(this, stageContext, (SdkContext) o);
  }

  public ProcessingConfigStage() {
    this(new ProcessingConfigLoader());
  }

  @Override
  public void process(SdkContext sdkContext) {
    // The chain is rebuilt on every call. SetupStage is added before CombinationBuilder, and that
    // order is kept.
    StageChain<ProcessingConfig> configChain = new StageChain<ProcessingConfig>()
        .addStage(new SetupStage())
        .addStage(new CombinationBuilder());

    // The loader and the chain, cast to StageContext, are handed to the context together.
    sdkContext.run(configLoader, (StageContext) configChain);
  }
}
