package com.talrolio.mpos.sdk.cardreader.entrypoint.model

/**
 * A list of [Candidate], sorted by priority
 */
internal class CandidateList(
    candidates: List<Candidate>
) {
    @JvmField
    var iterator: Iterator<Candidate>? = null
    @JvmField
    var current: Candidate? = null
    /**
     * Sorted by ascending priority value. sortedWith is stable, so equal priorities keep their
     * input order.
     */
    @JvmField
    val candidates = candidates
        .sortedWith(kotlin.Comparator { a, b -> compareValues(a.priority, b.priority) })
        .toMutableList()

    constructor() : this(emptyList())

    /**
     * Clears the saved candidate list
     */
    fun clear() {
        // The iterator and current candidate are dropped first, so neither outlives the cleared
        // list.
        reset()

        candidates.clear()
    }

    /**
     * Clears the iterator and the current candidate element
     */
    private fun reset() {
        iterator = null
        current = null
    }

    /**
     * Returns whether any candidate's ADF name starts with the given prefix
     */
    fun containsPrefix(aid: String): Boolean {
        // Stops at the first match. An empty prefix matches any candidate, and an empty list gives
        // false.
        var result: Candidate? = null
        for (candidate in candidates) {
            if (candidate.adfName.startsWith(aid)) {
                result = candidate
                break
            }
        }

        return result != null
    }

    override fun toString(): String {
        return "CandidateList(candidates=$candidates"
    }
}
