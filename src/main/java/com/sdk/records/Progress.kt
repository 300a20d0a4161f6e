package com.sdk.records

/**
 * How many checks have gone over the record data; each check advances it.
 */
class Progress {
    private var steps = 0

    fun advance() {
        steps++
    }

    override fun toString(): String = steps.toString()
}
