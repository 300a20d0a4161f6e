package com.galvevik.context

import com.s.ee.ContextProvider
import com.s.ee.SdkContext

/** A ContextProvider whose data comes from build(). */
interface Builder<T> : ContextProvider<T> {
    fun build(context: SdkContext<*>): T

    override fun provide(context: SdkContext<T>): T = build(context)
}
