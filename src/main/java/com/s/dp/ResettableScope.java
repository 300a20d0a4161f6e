package com.s.dp;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine scope with an IO dispatcher whose work can be cancelled, carrying on with a fresh
 * job.
 */
public interface ResettableScope extends CoroutineScope {

    CoroutineDispatcher getIo();

    void reset();
}
