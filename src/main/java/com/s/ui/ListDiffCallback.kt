/*
 * Gives DiffUtil a comparison of two lists in which element equality decides both identity and
 * content. An element whose equals result changes is therefore reported as a removal plus an
 * insertion, never as a change. The companion separately caches the runtime heap limit.
 */
package com.s.ui

import androidx.recyclerview.widget.DiffUtil

class ListDiffCallback<T>(
    private val oldList: List<T>,
    private val newList: List<T>,
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return areItemsTheSame(oldItemPosition, newItemPosition)
    }

    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    companion object {
        @JvmField
        var accessCount = 0
        @JvmField
        var cachedMaxMemory = 0

        // re-reads the heap limit once every 9193033 calls
        @JvmStatic
        fun getMaxMemory(): Int {
            // The remainder is 0 on the very first call, so the limit is read then, and cached
            // values are served for counts 1 to 9193032.
            val lastAccessCount1 = accessCount
            val availableCount = lastAccessCount1 % 9193033
            accessCount = lastAccessCount1 + 1
            if (availableCount != 0) {
                return cachedMaxMemory
            }
            // maxMemory is a Long, so it is capped at Int.MAX_VALUE before narrowing to avoid a
            // wrapped negative value.
            cachedMaxMemory = Runtime.getRuntime().maxMemory().coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            return cachedMaxMemory
        }
    }
}
