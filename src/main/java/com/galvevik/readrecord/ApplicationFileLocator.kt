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

    /** The records read for this entry, in order (= entries). */
    val responses: List<ApduResponse> get() = entries

    /** The AFL entry: how many of its records take part in offline data authentication, and its SFI. */
    val info: Info get() = Info(readRecordParameter?.odaRecordsCount ?: 0, readRecordParameter?.shortFileIndicator ?: 0)

    data class Info(val count: Int, val sfi: Int)

    /**
     * Clears each response before dropping it, so held data is wiped rather than just
     * unreferenced.
     */
    override fun clear() {
        entries.forEach { response -> response.clear() }
        entries.clear()
    }

}
