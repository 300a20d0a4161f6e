package com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage

import com.sdk.bytes.ByteContainer
import com.sdk.util.TlvUtils
import java.util.Arrays

/**
 * ContainerContent class, representing single movement from single container (id) into the storage
 */
class ContainerContent(@JvmField val containerId: ByteArray, @JvmField val content: ByteArray) :
    ByteContainer {

    private constructor() : this(ByteArray(0), ByteArray(0))

    /** The content, under the name the data storage request gives it. */
    val containerContent: ByteArray get() = content

    /**
     * Whatever clear() does to the arrays is also seen by any caller still holding the array
     * returned by toByteArray().
     */
    override fun clear() {
        TlvUtils.wipe(containerId)
        TlvUtils.wipe(content)
    }

    /**
     * This returns the content array itself, not a copy, and leaves out containerId.
     */
    override fun toByteArray(): ByteArray = content

    override fun toString(): String {
        return "ContainerContent(containerId=${Arrays.toString(containerId)}," +
            " content=${Arrays.toString(content)})"
    }

    override fun hashCode(): Int {
        var result = Arrays.hashCode(containerId)
        result = 31 * result + Arrays.hashCode(content)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContainerContent) return false

        // Arrays are compared by content
        if (!Arrays.equals(containerId, other.containerId)) return false
        if (!Arrays.equals(content, other.content)) return false

        return true
    }
}
