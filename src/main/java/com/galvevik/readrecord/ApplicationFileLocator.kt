package com.galvevik.readrecord

import com.gardatia.readrecord.ReadRecordResponse as ApduResponse
import com.s.cw.ReadRecordParameter
import com.s.ds.Clearable

/**
 * Iteration walks entries in insertion order.
 */
data class ApplicationFileLocator(
        val readRecordParameter: ReadRecordParameter?) : Clearable, Iterable<ApduResponse> {
    val entries: MutableList<ApduResponse> = mutableListOf()

    override fun iterator(): Iterator<ApduResponse> = entries.iterator()

    /**
     * Clears each response before dropping it, so held data is wiped rather than just
     * unreferenced.
     */
    override fun clear() {
        entries.forEach { response -> response.clear() }
        entries.clear()
    }

}
