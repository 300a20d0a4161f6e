package com.s.ee;

import com.s.pipeline.AbstractPipelineBuilder;
import com.s.pipeline.Pipeline;
import com.s.pipeline.PipelineBuilder;
import com.s.p.Stage;

public final class ContextPipelineBuilder<Data> extends AbstractPipelineBuilder<SdkContext<Data>> {

  @Override
  public final PipelineBuilder append(Stage stage) {
    return (PipelineBuilder) appendStage(stage);
  }

  @Override
  public final Pipeline build() {
    return (Pipeline) this;
  }

  public final ContextPipelineBuilder<Data> appendStage(Stage<SdkContext<Data>> stage) {
    super.append(stage);
    return this;
  }
}
