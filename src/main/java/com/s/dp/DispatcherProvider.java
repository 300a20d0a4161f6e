/*
 * Gives access to a coroutine dispatcher through one getter.
 */
package com.s.dp;

import kotlinx.coroutines.CoroutineDispatcher;

public interface DispatcherProvider {

    CoroutineDispatcher getDispatcher();
}
