package com.s.ap

/**
 * Default kernel of an application that names none in its directory entry, found by the
 * registered application provider id (RID) that starts its AID.
 */
internal enum class KernelLookup(private val rid: String, @JvmField val kernelIdBytes: ByteArray) {
    MASTERCARD("A000000004", byteArrayOf(2)),
    VISA("A000000003", byteArrayOf(3)),
    AMERICAN_EXPRESS("A000000025", byteArrayOf(4)),
    JCB("A000000065", byteArrayOf(5)),
    DISCOVER("A000000152", byteArrayOf(6)),
    UNIONPAY("A000000333", byteArrayOf(7)),

    /** An AID of no listed provider: no kernel id, so no candidate is built for it. */
    UNKNOWN("", ByteArray(0));

    companion object {
        fun find(aid: String?): KernelLookup =
            values().firstOrNull { it.rid.isNotEmpty() && aid?.startsWith(it.rid, ignoreCase = true) == true }
                ?: UNKNOWN
    }
}
