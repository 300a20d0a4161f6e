package com.core.listener

/** Told when the event a step waits for happens. */
interface Listener {
    fun onEvent()
}
