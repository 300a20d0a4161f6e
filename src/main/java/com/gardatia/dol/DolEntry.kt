package com.gardatia.dol

/** An entry of a data object list and the value filled in for it. */
class DolEntry @JvmOverloads constructor(val element: DolElement, @JvmField var content: ByteArray? = null) {
    /** content, under the name DolValueStep fills it. */
    var value: ByteArray?
        get() = content
        set(value) { content = value }
}
