package com.galvevik.engine;

import com.galvevik.pipeline.Pipeline;
import com.s.p.Stage;
import com.s.p.StageChain;

/** A StageChain built with then(). */
public final class ChainBuilder<K> extends StageChain<K> implements Pipeline<K> {
    public ChainBuilder<K> then(Stage<K> stage) {
        addStage(stage);
        return this;
    }
}
