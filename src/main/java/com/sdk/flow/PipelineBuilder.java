package com.sdk.flow;

import com.s.p.Stage;
import com.s.p.StageChain;

/**
 * A StageChain built with add(), as the analysis and decision steps build theirs.
 */
public final class PipelineBuilder<K> extends StageChain<K> {
    public PipelineBuilder<K> add(Stage<K> stage) {
        addStage(stage);
        return this;
    }
}
