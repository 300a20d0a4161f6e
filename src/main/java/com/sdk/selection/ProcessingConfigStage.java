/*
 * Runs a nested chain of SetupStage then CombinationBuilder against the ProcessingConfig supplied
 * by configLoader; the public constructor wires in ProcessingConfigLoader.
 */
package com.sdk.selection;

import com.sdk.combination.CombinationBuilder;
import com.sdk.config.ProcessingConfig;
import com.s.ee.ContextProvider;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.p.StageChain;
import com.s.p.Chain;
import com.sdk.setup.SetupStage;

/**
 * ProcessingConfigStage is responsible for loading and
 * processing the ProcessingConfig object.
 */
public final class ProcessingConfigStage implements DataSink {
  private final ContextProvider<ProcessingConfig> configLoader;

  private ProcessingConfigStage(ContextProvider<ProcessingConfig> configLoader) {
    this.configLoader = configLoader;
  }

  @Override
  public final void handle(Chain stageContext, Object o) {
    DataSink.DefaultImpls.execute(this, stageContext, (SdkContext) o);
  }

  public ProcessingConfigStage() {
    this(new ProcessingConfigLoader());
  }

  @Override
  public void process(SdkContext sdkContext) {
    com.s.p.ChainBuilder configChain = new StageChain()
        .addStage(new SetupStage())
        .addStage(new CombinationBuilder());

    // CombinationBuilder casts getBuilt() to ProcessingConfig, so configLoader must produce that
    // type for the nested run; a new chain is built on each process call.
    sdkContext.runNested(configLoader, configChain);
  }
}
