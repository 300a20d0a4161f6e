package com.galvevik.flow;

import com.galvevik.pipeline.Chain;
import com.s.p.Stage;
import com.s.p.StageChain;

/** A StageChain built with add(). */
public final class ChainBuilder<K> extends StageChain<K> implements Chain<K> {
    public ChainBuilder<K> add(Stage<K> stage) {
        addStage(stage);
        return this;
    }
}
