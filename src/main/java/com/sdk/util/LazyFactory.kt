package com.sdk.util

import com.s.dx.lazyNoSync

/** com.s.dx.lazyNoSync under the name the CDA and READ classes call it by. */
object LazyFactory {
    fun <T> create(initializer: () -> T): Lazy<T> = lazyNoSync(initializer)
}

/** com.s.dx.lazyNoSync under the name the storage records call it by. */
fun <T> lazyValue(initializer: () -> T): Lazy<T> = lazyNoSync(initializer)
