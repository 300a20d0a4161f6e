package com.s.flow;

import com.s.p.Stage;
import com.s.p.StageChain;

/** A StageChain built with add(), as a kernel lists its steps. */
public final class ChainBuilder<K> extends StageChain<K> {
    public ChainBuilder<K> add(Stage<K> stage) {
        addStage(stage);
        return this;
    }
}
