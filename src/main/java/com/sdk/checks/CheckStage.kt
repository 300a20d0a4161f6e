package com.sdk.checks

import com.s.conditional.ConditionalStage
import com.s.p.Stage

/**
 * A ConditionalStage with named parts: when transformer holds, handler runs and the chain goes on;
 * otherwise sink runs and the chain stops.
 */
class CheckStage<T>(
    transformer: (T) -> Boolean,
    handler: (T) -> Unit,
    sink: (T) -> Unit
) : Stage<T> by ConditionalStage<T>(transformer, handler, sink)
