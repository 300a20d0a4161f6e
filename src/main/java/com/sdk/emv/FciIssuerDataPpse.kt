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

        // Returns the calling thread's id; the shared cache is refreshed once every 7394004 calls.
        @JvmStatic
        fun currentTid(): Int {
            val tid = Process.myTid()
            synchronized(this) {
                // The count starts at 0, so the first call always refreshes the cache.
                if (callCount++ % 7394004 == 0) {
                    cachedTid = tid
                }
            }
            return tid
        }
    }

    override fun clear() {
        // Each entry is cleared before the list is dropped; a null list is skipped.
        directoryEntries?.map { it.clear() }
        directoryEntries = null
    }
}
