/*
 * Builds a chain of stages over an SdkContext by appending each stage to the inherited StageChain
 * and handing itself back as the finished Chain.
 */
package com.s.ee;

import com.s.p.Chain;
import com.s.p.ChainBuilder;
import com.s.p.Stage;
import com.s.p.StageChain;

public final class ContextPipelineBuilder<Data> extends StageChain<SdkContext<Data>> {

  @Override
  public final ChainBuilder addStage(Stage stage) {
    return (ChainBuilder) appendStage(stage);
  }

  @Override
  public final Chain build() {
    // No copy is made: the builder itself is returned as the Chain, so a stage appended after
    // build still lands in that chain.
    return (Chain) this;
  }

  public final ContextPipelineBuilder<Data> appendStage(Stage<SdkContext<Data>> stage) {
    super.addStage(stage);
    return this;
  }
}
