package com.core.listener

/** The listeners of a flow; an event is passed on to each of them, in the order they came. */
class Listeners : Listener {
    private val listeners = mutableListOf<Listener>()

    fun register(listener: Listener) {
        listeners.add(listener)
    }

    override fun onEvent() = listeners.toList().forEach { it.onEvent() }
}
