/*
 * Combines dispatcher access, a start hook and a coroutine scope in one type.
 */
package com.s.dp;

import kotlinx.coroutines.CoroutineScope;

public interface DispatcherScope extends
        com.s.dp.DispatcherProvider, com.s.dp.Startable, CoroutineScope {
}
