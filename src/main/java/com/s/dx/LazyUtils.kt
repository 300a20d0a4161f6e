/*
 * Lazy values without synchronization, using LazyThreadSafetyMode.NONE.
 */
package com.s.dx

fun <T> lazyNoSync(initializer: () -> T): Lazy<T> =
    lazy(mode = LazyThreadSafetyMode.NONE) { initializer() }
