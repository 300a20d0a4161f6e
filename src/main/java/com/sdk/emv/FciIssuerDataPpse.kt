/*
 * Holds an optional list of directory entries that clear wipes and then drops. Its companion also
 * hands out a cached thread id under a lock. The id is re-read only on a counter boundary or when
 * a different thread calls.
 */
package com.sdk.emv

import android.os.Process
import com.s.ds.Clearable

data class FciIssuerDataPpse(
        var directoryEntries: MutableList<DirectoryEntry>? = null
) : Clearable {

    companion object {
        @JvmField
        var cachedTid = 0
        @JvmField
        var callCount = 0
        private var cachedThread: Thread? = null

        // Returns the cached thread id, refreshing it once every 7394004 calls, or when the calling
        // thread changes.
        @JvmStatic
        @Synchronized
        fun currentTid(): Int {
            // The first call always refreshes, since callCount starts at 0 and 0 % 7394004 is 0.
            if (callCount++ % 7394004 == 0 || cachedThread !== Thread.currentThread()) {
                cachedTid = Process.myTid()
                cachedThread = Thread.currentThread()
            }
            return cachedTid
        }
    }

    override fun clear() {
        // Entries are cleared before the list is dropped, so a second call finds null and does
        // nothing.
        directoryEntries?.map { it.clear() }
        directoryEntries = null
    }
}
