package com.gardatia.dol

/** A data object list with the values filled in for its entries, in list order. */
class DataObjectList(private val entries: List<DolEntry>) {

    fun forEachEntry(action: (DolEntry) -> Unit) = entries.forEach(action)

    /** The entry for the tag, or null when the list does not ask for it. */
    fun find(tag: String): DolEntry? = entries.firstOrNull { it.element.tag == tag }

    /** Forgets the values filled in. */
    fun reset() = entries.forEach { it.content = null }

    /** The DOL-related data: each value in list order, zeros where none is filled in. */
    fun values(): ByteArray =
        entries.fold(ByteArray(0)) { data, entry -> data + (entry.content ?: ByteArray(entry.element.length)) }

    /** values(), under the name the GPO sender reads it. */
    fun toByteArray(): ByteArray = values()
}
