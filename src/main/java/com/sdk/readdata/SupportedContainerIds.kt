package com.sdk.readdata

import com.sdk.util.BcdUtils

class SupportedContainerIds(
    val containerIds: List<ContainerId>
) {
    class ContainerId(
        val bytes: ByteArray
    ) {
        override fun toString(): String {
            return BcdUtils.toHexString(bytes)
        }
    }

    /**
     * Each id prints as hex, joined with the default ", " separator.
     */
    override fun toString(): String {
        return containerIds.joinToString()
    }
}
