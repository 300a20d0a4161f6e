package ca.dalrerix.agnos.sdk.ola.utils

/** Holds one value that subclasses read with get() and replace with _set(). */
open class _SingleObjectHolder<T>(private var value: T?) {
    open fun get(): T? = value

    protected fun _set(value: T?) {
        this.value = value
    }
}
